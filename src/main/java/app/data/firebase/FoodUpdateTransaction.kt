package app.data.firebase

import com.google.firebase.firestore.Transaction

/**
 * Kind 0 stores [value] as the whole entry under [foodKey]; any other kind sets [value] as the
 * entry's "food_name" and yields null when the entry is missing.
 */
class FoodUpdateTransaction(private val repository: FoodRemoteDataSource, private val foodKey: String, private val value: Any,private val kind: Int) : Transaction.Function<Any?> {
    override fun apply(transaction: Transaction): Any? = when(kind){
            0 -> {
                // value must be a Map; its key and value types are not checked at runtime.
                transaction.update(repository.userFoods.document(repository.firAuth.currentUser!!.uid),
                        foodKey, value as Map<String, Any>)
            }
            else -> run{
                val doc = repository.userFoods.document(repository.firAuth.currentUser!!.uid)
                (transaction.get(doc).data)?.run{

                    ((this)[foodKey] as? MutableMap<String, Any>)?.run {
                        // value must be a String here, or ClassCastException is thrown.
                        put("food_name", value as String)
                        transaction.update(doc,foodKey, this)
                    }
                }
            }
        }

}
