// Stand-in for Firebase Crashlytics (the real SDK is not served): reports go to the log.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {
    val recorded = ArrayList<Throwable>()

    fun log(message: String) {
        Log.i("Crashlytics", message)
    }

    /**
     * Kept in recorded and logged, where the real SDK queues it for upload.
     */
    fun recordException(throwable: Throwable) {
        recorded.add(throwable)
        Log.w("Crashlytics", "non-fatal", throwable)
    }

    fun setCustomKey(key: String, value: String) {
        Log.i("Crashlytics", "$key=$value")
    }

    fun setUserId(id: String) {
        Log.i("Crashlytics", "user $id")
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
