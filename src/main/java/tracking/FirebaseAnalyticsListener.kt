/*
 * Adapts AnalyticsListener calls to Firebase Analytics. The analytics getter looks the instance up
 * again on every call.
 */
package tracking

import android.os.Bundle
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

/** Sends the app's analytics events to Firebase Analytics, their attributes as parameters. */
class FirebaseAnalyticsListener : AnalyticsListener {
    private val analytics get() = Firebase.analytics

    override fun logEvent(eventName: String, attributes: Map<String, String>?) {
        // Null attributes pass a null Bundle, so the event is logged without parameters.
        analytics.logEvent(eventName, attributes?.let { Bundle().apply { it.forEach { (k, v) -> putString(k, v) } } })
    }

    override fun setUserId(userId: String) {
        analytics.setUserId(userId)
    }

    override fun isEnabled() = true
}
