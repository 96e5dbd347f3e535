package app.data.firebase

import com.google.firebase.firestore.f_2

/** Kind 0 sets the "checked" flag of the entry under [foodKey]; any other kind sets "favorite". */
class FoodFlagTransaction(private val repository: FoodRemoteDataSource, private val foodKey: String, private val flag: Boolean,
                          private val kind: Int) : f_2.a_2 {
    override fun a(transaction: f_2): Any? = when(kind){
            0 -> {
                val doc = repository.userFoods.h(repository.firAuth.f!!.J())
                // The read uses the same transaction as the write, so the update is based on the
                // entry as read.
                val snapshot = transaction.a(doc).c()

                ((snapshot)?.get(foodKey) as MutableMap<String, Any>).run {
                    put("checked", flag)
                    // The whole entry map is written back, keeping its other fields as they were
                    // read.
                    transaction.c(doc,foodKey, this)
                }
            }
            else -> {
                val doc = repository.userFoods.h(repository.firAuth.f!!.J())
                val snapshot = transaction.a(doc).c()

                ((snapshot)?.get(foodKey) as MutableMap<String, Any>).run {
                    put("favorite", flag)
                    transaction.c(doc,foodKey, this)
                }
            }
        }
}
