/*
 * Reads recipe lists and details from Firestore in English or Turkish, and stores each user's
 * favorite recipes in their user document. The language is chosen on every call from the device's
 * default locale. The list fetches log errors and return null. updateRecipeFavorite rethrows
 * errors as MessageNetworkException. fetchRecipeDetail passes its errors to the caller.
 */
package app.data.firebase

import app.data.base.BaseDataSource
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FieldPath
import com.google.firebase.firestore.FirebaseFirestore
import com.calbevan.startsolids.data.model.recipe.RecipeDetailDto
import com.calbevan.startsolids.data.model.recipe.RecipeListDto
import app.util.NetworkException
import kotlinx.coroutines.tasks.await
import java.util.Locale

class RecipeRemoteDataSource(
    private val users: CollectionReference,
    private val recipeList: CollectionReference,
    private val recipeDetailEn: CollectionReference,
    private val recipeDetailTr: CollectionReference,
    private val firAuth: FirebaseAuth,
) : BaseDataSource() {

    suspend fun fetchRecipeList(): RecipeListDto? {
        return try {
            // displayLanguage is given in the default locale's own language, so only a Turkish
            // default reads "Türkçe" and picks the "tr" document. Any other language, such as
            // German, uses "en".
            val locale = if (Locale.getDefault().displayLanguage == "Türkçe") "tr" else "en"
            recipeList.document(locale).get().await().toObject(RecipeListDto::class.java)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }
    }

    suspend fun fetchRecipeDetail(recipeKey: String): RecipeDetailDto? {
        val collection = if (Locale.getDefault().displayLanguage == "Türkçe") recipeDetailTr else recipeDetailEn
        // An unknown recipeKey gives null from toObject rather than an exception.
        return collection.document(recipeKey).get().await().toObject(RecipeDetailDto::class.java)
    }

    suspend fun fetchRecipeList(foodKey: String): List<RecipeDetailDto>? {
        return try {
            val results = mutableListOf<RecipeDetailDto>()
            val collection = if (Locale.getDefault().displayLanguage == "Türkçe") recipeDetailTr else recipeDetailEn
            // Matches detail documents whose foodKeyList array contains foodKey. No matches gives
            // an empty list, while a failed query or mapping gives null.
            collection.whereArrayContains(FieldPath.of("foodKeyList"), foodKey)
                .get().await().documents.forEach { snapshot ->
                    if (snapshot != null) {
                        results.add(snapshot.toObject(RecipeDetailDto::class.java)!!)
                    }
                }
            return results
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }
    }

    suspend fun updateRecipeFavorite(recipeKey: String, isFavorite: Boolean) {
        try {
            // Firestore may rerun this block if the user document changes at the same time, so the
            // read goes through transaction.get before the update.
            FirebaseFirestore.getInstance().runTransaction { transaction ->
                val ref = users.document(firAuth.currentUser!!.uid)
                val document = transaction.get(ref)

                @Suppress("UNCHECKED_CAST")
                val recipeMap = document[FieldPath.of("favoriteRecipes")] as HashMap<String, Boolean>?
                if (recipeMap != null) {
                    // Other entries are kept: with {a=true}, setting b to false stores {a=true,
                    // b=false}.
                    recipeMap[recipeKey] = isFavorite
                    transaction.update(ref, "favoriteRecipes", recipeMap)
                } else {
                    // If the user document does not exist, update fails and the caller gets
                    // MessageNetworkException.
                    transaction.update(ref, "favoriteRecipes", mapOf(Pair(recipeKey, isFavorite)))
                }
                null
            }.await()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            throw NetworkException.MessageNetworkException(e.message)
        }
    }
}
