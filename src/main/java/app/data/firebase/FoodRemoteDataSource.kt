/*
 * Reads and writes a user's food data in Firestore: the user's food map, a shared start list
 * copied into the user's document with favorites marked, food events, per-language food details,
 * and favorite, checklist and custom-food changes. Most methods take the uid from the current user
 * with !!, so calling them while signed out throws inside their try. Caught failures are sent to
 * Crashlytics and rethrown as MessageNetworkException, except in getUserFoods, which returns null.
 */
package app.data.firebase

import app.data.base.BaseDataSource
import app.util.NetworkException.MessageNetworkException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FieldPath
import com.google.firebase.firestore.FirebaseFirestore
import com.calbevan.startsolids.data.model.FoodDetail
import com.calbevan.startsolids.data.model.FoodEvent
import com.calbevan.startsolids.internal.extension.awaitTask
import java.util.Locale
import kotlinx.coroutines.tasks.await

class FoodRemoteDataSource(
        val users: CollectionReference,
        val userFoods: CollectionReference,
        val events: CollectionReference,
        val foodDetail: CollectionReference,
        val foodDetailTR: CollectionReference,
        val firAuth: FirebaseAuth) : BaseDataSource() {

    /**
     * The cast is unchecked, so values of another shape fail only where they are used. Any
     * exception, including being signed out, yields null, as does a missing document.
     */
    suspend fun getUserFoods(): HashMap<String, HashMap<String, Any>>? = try {
        val currentUser = firAuth.currentUser
        val document = userFoods.document(currentUser!!.uid).get().await()
        document.data as HashMap<String, HashMap<String, Any>>?
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
        null
    }

    /**
     * The shared start list, minus two entries and with favorites marked, becomes the user's own
     * food document and is returned. A missing start list fails at the !! below and is rethrown.
     */
    suspend fun getFoodListForStart(): HashMap<String, HashMap<String, Any>> = try {
        val document = userFoods.document("main_food_list_for_start").get().await()
        val foodListForStart = document.data as HashMap<String, HashMap<String, Any>>?
        foodListForStart?.remove("bacon") as HashMap<*, *>?
        foodListForStart?.remove("octopus") as HashMap<*, *>?
        val currentUser = firAuth.currentUser
        val userUid = currentUser!!.uid
        val doc = users.document(userUid).get().await()
        // The safe cast turns a missing or non-map favoriteFoods field into null, which skips the
        // marking step.
        val favoriteFoods = doc.get(FieldPath.of("favoriteFoods")) as? HashMap<String, Boolean>
        // Mark the user's favorite foods in the start list
        if (favoriteFoods != null) {
            val iterator: Iterator<Map.Entry<String, *>> = favoriteFoods.entries.iterator()
            while (iterator.hasNext()) {
                val (key, value) = iterator.next()
                val isFavorite = value as Boolean
                // Only keys that exist in the start list and are true get marked. With {apple:
                // true, kiwi: false}, only apple gets favorite = true. Keys absent from the list
                // are ignored.
                if ((foodListForStart!![key] != null) && isFavorite) {
                    val food = foodListForStart[key] as MutableMap<String, Any>?
                    food!!["favorite"] = true
                }
            }
        }
        // This write is not awaited, so the method can return before it finishes, and an error in
        // the write does not reach the catch.
        userFoods.document(userUid).set(foodListForStart!!)
        foodListForStart
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
        throw MessageNetworkException(e.message)
    }

    @Throws(MessageNetworkException::class)
    suspend fun saveFoodEvent(event: FoodEvent) {
        try {
            val user = firAuth.currentUser
            // The caller's event object is changed to carry the current uid before it is stored
            // under a generated id.
            event.userId = user!!.uid
            events.add(event).awaitTask()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            throw MessageNetworkException(e.message)
        }
    }

    @Throws(MessageNetworkException::class)
    suspend fun updateFoodEvent(event: FoodEvent) {
        try {
            val user = firAuth.currentUser
            event.userId = user!!.uid
            // The document named by event.id is replaced in full.
            events.document(event.id).set(event).awaitTask()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            throw MessageNetworkException(e.message)
        }
    }

    /**
     * No handler here, so Firestore errors reach the caller as they are. A missing document gives
     * null.
     */
    suspend fun getFoodDetailExtra(foodName: String): FoodDetail? {
        // Turkish locale reads the translated food details
        val collection = if (Locale.getDefault().displayLanguage == "Türkçe") foodDetailTR else foodDetail
        return collection.document(foodName).get().await().toObject(FoodDetail::class.java)
    }

    @Throws(MessageNetworkException::class)
    suspend fun updateFavorite(key: String, isFavorite: Boolean) {
        try {
            val mCloudDb = FirebaseFirestore.getInstance()
            // This call differs from updateChecklist only in the last argument, 1 here and 0
            // there.
            mCloudDb.runTransaction(FoodFlagTransaction(this, key, isFavorite, 1)).await()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            throw MessageNetworkException(e.message)
        }
    }

    @Throws(MessageNetworkException::class)
    suspend fun updateChecklist(key: String, isFinish: Boolean) {
        try {
            val mCloudDb = FirebaseFirestore.getInstance()
            mCloudDb.runTransaction(FoodFlagTransaction(this, key, isFinish, 0)).await()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            throw MessageNetworkException(e.message)
        }
    }

    suspend fun addCustomFood(key: String, name: String) {
        try {
            val food = mapOf(
                    "key" to key,
                    "custom_food" to true,
                    "food_name" to name,
                    "popularityCount" to 100)
            val mCloudDb = FirebaseFirestore.getInstance()
            mCloudDb.runTransaction(FoodUpdateTransaction(this, key, food, 0)).await()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            throw MessageNetworkException(e.message)
        }
    }
}
