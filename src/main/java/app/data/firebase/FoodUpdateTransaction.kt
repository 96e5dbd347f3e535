package app.data.firebase

import com.google.firebase.firestore.f_2

/**
 * Kind 0 stores [value] as the whole entry under [foodKey]; any other kind sets [value] as the
 * entry's "food_name" and yields null when the entry is missing.
 */
class FoodUpdateTransaction(private val repository: FoodRemoteDataSource, private val foodKey: String, private val value: Any,private val kind: Int) : f_2.a_2 {
    override fun a(transaction: f_2): Any? = when(kind){
            0 -> {
                // value must be a Map; its key and value types are not checked at runtime.
                transaction.c(repository.userFoods.h(repository.firAuth.f!!.J()),
                        foodKey, value as Map<String, Any>)
            }
            else -> run{
                val doc = repository.userFoods.h(repository.firAuth.f!!.J())
                (transaction.a(doc).c())?.run{

                    ((this)[foodKey] as? MutableMap<String, Any>)?.run {
                        // value must be a String here, or ClassCastException is thrown.
                        put("food_name", value as String)
                        transaction.c(doc,foodKey, this)
                    }
                }
            }
        }

}
