/*
 * A Firestore transaction that sets one boolean field inside a map entry of the signed-in user's
 * document in repository.userFoods. It reads the document first, then writes the whole entry back
 * under foodKey.
 */
package app.data.firebase

import com.google.firebase.firestore.Transaction

/** Kind 0 sets the "checked" flag of the entry under [foodKey]; any other kind sets "favorite". */
class FoodFlagTransaction(private val repository: FoodRemoteDataSource, private val foodKey: String, private val flag: Boolean,
                          private val kind: Int) : Transaction.Function<Any?> {
    override fun apply(transaction: Transaction): Any? = when(kind){
            0 -> {
                val doc = repository.userFoods.document(repository.firAuth.currentUser!!.uid)
                val snapshot = transaction.get(doc).data

                ((snapshot)?.get(foodKey) as MutableMap<String, Any>).run {
                    put("checked", flag)
                    transaction.update(doc,foodKey, this)
                }
            }
            else -> {
                val doc = repository.userFoods.document(repository.firAuth.currentUser!!.uid)
                val snapshot = transaction.get(doc).data

                ((snapshot)?.get(foodKey) as MutableMap<String, Any>).run {
                    put("favorite", flag)
                    transaction.update(doc,foodKey, this)
                }
            }
        }
}
