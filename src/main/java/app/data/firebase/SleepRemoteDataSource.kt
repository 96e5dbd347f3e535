/*
 * Saves and updates sleep events in the injected events collection, stamping each with the
 * signed-in user's uid and waiting for the write. Failures, including having no signed-in user,
 * are logged to Crashlytics and rethrown as MessageNetworkException with the original message.
 */
package app.data.firebase

import app.data.base.BaseDataSource
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.CollectionReference
import com.calbevan.startsolids.data.model.SleepEvent
import app.util.NetworkException
import kotlinx.coroutines.tasks.await

class SleepRemoteDataSource(
    private val events: CollectionReference,
    private val firAuth: FirebaseAuth,
) : BaseDataSource() {

    suspend fun saveSleepEvent(sleepEvent: SleepEvent) {
        try {
            val uid = firAuth.currentUser!!.uid
            // Stamped with the user's uid in the flat events collection, where the tracker reads
            // events.
            sleepEvent.userId = uid
            // add creates a new document id each time, so saving the same event twice stores two
            // documents.
            events.add(sleepEvent).await()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            throw NetworkException.MessageNetworkException(e.message)
        }
    }

    suspend fun updateSleepEvent(sleepEvent: SleepEvent) {
        try {
            // The caller's event gets the new userId before the write, and keeps it even if the
            // write then fails.
            val uid = firAuth.currentUser!!.uid
            // set replaces the whole event document stored under sleepEvent.id.
            sleepEvent.userId = uid
            events.document(sleepEvent.id).set(sleepEvent).await()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            throw NetworkException.MessageNetworkException(e.message)
        }
    }
}
