/*
 * Saves and updates poop events in a Firestore collection for the signed-in user. Both methods set
 * the event's userId to the current uid and wait for the write to finish. Any failure is logged to
 * Crashlytics and rethrown as MessageNetworkException.
 */
package app.data.firebase

import app.data.base.BaseDataSource
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.CollectionReference
import com.calbevan.startsolids.data.model.PoopEvent
import app.util.NetworkException
import kotlinx.coroutines.tasks.await

class PoopRemoteDataSource(
    private val events: CollectionReference,
    private val firAuth: FirebaseAuth,
) : BaseDataSource() {

    suspend fun savePoopEvent(poopEvent: PoopEvent) {
        try {
            // If no user is signed in, the !! throws. The catch below reports it the same way as a
            // failed write.
            val currentUser = firAuth.currentUser!!
            poopEvent.userId = currentUser.uid
            events.add(poopEvent).await()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            throw NetworkException.MessageNetworkException(e.message)
        }
    }

    suspend fun updatePoopEvent(poopEvent: PoopEvent) {
        try {
            val currentUser = firAuth.currentUser!!
            poopEvent.userId = currentUser.uid
            // set writes to the event's own id and overwrites that document. add in savePoopEvent
            // lets Firestore create a new id instead.
            events.document(poopEvent.id).set(poopEvent).await()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            throw NetworkException.MessageNetworkException(e.message)
        }
    }
}
