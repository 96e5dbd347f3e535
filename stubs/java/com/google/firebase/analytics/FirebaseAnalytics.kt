// Stand-in for Firebase Analytics (the real SDK is not served): events are kept in memory and
// written to the log instead of being sent.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {
    val loggedEvents = ArrayList<Pair<String, Bundle?>>()
    var userId: String? = null
        private set

    fun logEvent(name: String, params: Bundle?) {
        loggedEvents.add(name to params)
        Log.d("FirebaseAnalytics", "event $name $params")
    }

    fun setUserId(id: String?) {
        userId = id
    }

    /** Names of the SDK's predefined events. */
    object Event {
        const val SCREEN_VIEW = "screen_view"
    }

    /** Names of the SDK's predefined event parameters. */
    object Param {
        const val SCREEN_NAME = "screen_name"
    }

    companion object {
        internal val instance = FirebaseAnalytics()

        /**
         * The context is ignored here, where the real SDK starts from it; every call gives one
         * shared instance.
         */
        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
