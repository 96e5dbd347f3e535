package app.data.firebase

import app.util.NetworkException
import com.google.firebase.auth.FirebaseAuth
import com.calbevan.startsolids.data.model.Event
import com.calbevan.startsolids.data.model.FoodEvent
import com.calbevan.startsolids.data.model.PoopEvent
import com.calbevan.startsolids.data.model.SleepEvent
import gc.g_2
import gc.j_2
import gc.u_2
import kotlinx.coroutines.tasks.await
import pc.o_2
import java.util.Collections

class EventRemoteDataSource(private val events : gc.c_2, private val firAuth : FirebaseAuth) : ye.a_2() {
    /**
     * Either bound may be null to leave that side open, and both bounds include their own value of
     * dateTimeLong.
     */
    suspend fun getEvents(firstDate: Long?, lastDate: Long?): List<Event> = try {
        val eventsL = ArrayList<Event>()
        // firAuth.f must be non-null, or !! throws and the catch turns it into
        // MessageNetworkException.
        var query =  events.f(firAuth.f!!.J(),"userId")
        if(firstDate !=null) query = query.e(com.google.firebase.firestore.b_2.a_2(j_2.a("dateTimeLong"), ic.l_2.a_2.GREATER_THAN_OR_EQUAL, firstDate))
        if(lastDate !=null) query = query.e(com.google.firebase.firestore.b_2.a_2(j_2.a("dateTimeLong"), ic.l_2.a_2.LESS_THAN_OR_EQUAL, lastDate))
        (query.b().a().await() as u_2).b().run {
            for (doc: g_2 in this) {
                // Any other value of d() is skipped, and so is any document whose mapping yields
                // null.
                when (doc.d()) {
                    "F" -> doc.e(FoodEvent::class.java)?.run {
                        // id is assigned after mapping and overrides any value the mapping set.
                        id = doc.b.a.n()
                        eventsL.add(this)
                    }
                    "P" -> doc.e(PoopEvent::class.java)?.run {
                        id = doc.b.a.n()
                        eventsL.add(this)
                    }
                    "S" -> doc.e(SleepEvent::class.java)?.run {
                        id = doc.b.a.n()
                        eventsL.add(this)
                    }
                }
            }
        }
        eventsL
    }catch (e: Exception){
        kb.f_2.a().b(e)
        throw NetworkException.MessageNetworkException(e.message)
    }

    suspend fun getFoodEvents(foodKey: String?): List<FoodEvent> = try {
        val eventsL = ArrayList<FoodEvent>()
        (events.f(firAuth.f!!.J(),"userId")
                .f("F","eventType")
                .f(foodKey,"food").a()
                .await() as u_2).b().run {
            for (doc: g_2 in this) {
                // Documents are mapped as FoodEvent without checking their type, so the query
                // filter has to limit them to "F".
                doc.e(FoodEvent::class.java)?.run {
                    id = doc.b.a.n()
                    eventsL.add(this)
                }
            }
        }
        eventsL
    }catch (e: Exception){
        kb.f_2.a().b(e)
        throw NetworkException.MessageNetworkException(e.message)
    }

    suspend fun removeEvent(event: Event) {
        try {
            firAuth.f!!.run {
                // The caller's event is modified before deletion, even if the deletion then fails.
                event.userId = J()
                val doc = events.h(event.id)
                doc.b.i.b(Collections.singletonList(mc.c_2(doc.a, mc.l_2.c))).continueWith(pc.f_2.a, o_2.b).await()
            }
        }catch (e: Exception){
            kb.f_2.a().b(e)
            throw NetworkException.MessageNetworkException(e.message)
        }
    }
}
