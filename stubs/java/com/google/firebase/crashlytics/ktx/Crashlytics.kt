// Stand-in for the Crashlytics Kotlin extensions (the real SDK is not served): custom keys set in
// a block go to the stand-in's setCustomKey.
package com.google.firebase.crashlytics.ktx

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Takes String values only, unlike the real builder, which also has overloads for the other key
 * types.
 */
class KeyValueBuilder(private val crashlytics: FirebaseCrashlytics) {
    fun key(key: String, value: String) = crashlytics.setCustomKey(key, value)
}

fun FirebaseCrashlytics.setCustomKeys(init: KeyValueBuilder.() -> Unit) = KeyValueBuilder(this).init()
