/*
 * Reads and deletes event documents in a Firestore collection, scoped to the signed-in user's uid,
 * which is read from FirebaseAuth on each call. Both read methods filter by userId, map each
 * document to an Event subclass, copy the document id into the model, and return a new list in
 * query order. Each method needs a current user, and its absence, like any Firestore failure, is
 * recorded to Crashlytics and rethrown as MessageNetworkException.
 */
package app.data.firebase

import app.util.NetworkException
import app.data.base.BaseDataSource
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FieldPath
import com.google.firebase.firestore.Filter
import com.google.firebase.firestore.QueryDocumentSnapshot
import com.calbevan.startsolids.data.model.Event
import com.calbevan.startsolids.data.model.FoodEvent
import com.calbevan.startsolids.data.model.PoopEvent
import com.calbevan.startsolids.data.model.SleepEvent
import kotlinx.coroutines.tasks.await

class EventRemoteDataSource(private val events : CollectionReference, private val firAuth : FirebaseAuth) : BaseDataSource() {
    suspend fun getEvents(firstDate: Long?, lastDate: Long?): List<Event> = try {
        val eventsL = ArrayList<Event>()
        // firAuth.currentUser must be non-null, or !! throws and the catch turns it into
        // MessageNetworkException.
        var query =  events.whereEqualTo("userId", firAuth.currentUser!!.uid)
        // Both bounds are inclusive and optional: firstDate 100 and lastDate 200 keep dateTimeLong
        // values 100 through 200, and a null bound leaves that side open.
        if(firstDate !=null) query = query.where(Filter.greaterThanOrEqualTo(FieldPath.of("dateTimeLong"), firstDate))
        if(lastDate !=null) query = query.where(Filter.lessThanOrEqualTo(FieldPath.of("dateTimeLong"), lastDate))
        query.get().await().documents.run {
            for (doc: QueryDocumentSnapshot in this) {
                // Any other eventType is skipped, and so is any document whose mapping yields
                // null.
                when (doc.getString("eventType")) {
                    "F" -> doc.toObject(FoodEvent::class.java)?.run {
                        // The Firestore document id is set on the model, and removeEvent later
                        // deletes by this id.
                        id = doc.id
                        eventsL.add(this)
                    }
                    "P" -> doc.toObject(PoopEvent::class.java)?.run {
                        id = doc.id
                        eventsL.add(this)
                    }
                    "S" -> doc.toObject(SleepEvent::class.java)?.run {
                        id = doc.id
                        eventsL.add(this)
                    }
                }
            }
        }
        eventsL
    }catch (e: Exception){
        FirebaseCrashlytics.getInstance().recordException(e)
        // Every exception ends here, cancellation included: it is recorded, then rethrown with
        // only its message kept.
        throw NetworkException.MessageNetworkException(e.message)
    }

    suspend fun getFoodEvents(foodKey: String?): List<FoodEvent> = try {
        val eventsL = ArrayList<FoodEvent>()
        // All three filters must match: the user's uid, eventType "F", and a food field equal to
        // foodKey.
        events.whereEqualTo("userId", firAuth.currentUser!!.uid)
                .whereEqualTo("eventType", "F")
                .whereEqualTo("food", foodKey).get()
                .await().documents.run {
            for (doc: QueryDocumentSnapshot in this) {
                doc.toObject(FoodEvent::class.java)?.run {
                    id = doc.id
                    eventsL.add(this)
                }
            }
        }
        eventsL
    }catch (e: Exception){
        FirebaseCrashlytics.getInstance().recordException(e)
        throw NetworkException.MessageNetworkException(e.message)
    }

    suspend fun removeEvent(event: Event) {
        try {
            // The delete uses only event.id; the uid is written onto the passed event, which
            // changes the caller's object.
            firAuth.currentUser!!.run {
                event.userId = uid
                events.document(event.id).delete().await()
            }
        }catch (e: Exception){
            FirebaseCrashlytics.getInstance().recordException(e)
            throw NetworkException.MessageNetworkException(e.message)
        }
    }
}
