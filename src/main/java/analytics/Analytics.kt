/*
 * Fetches the FirebaseAnalytics instance for the context on each call and logs the event with null
 * parameters.
 */
package analytics

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

/** Logs a named event without parameters from UI code that has only a Context. */
object Analytics {
    fun logEvent(context: Context, name: String) {
        FirebaseAnalytics.getInstance(context).logEvent(name, null)
    }
}
