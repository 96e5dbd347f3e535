// Stand-in for the Remote Config Kotlin extensions (the real SDK is not served).
package com.google.firebase.remoteconfig.ktx

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class RemoteConfigSettingsBuilder {
    var fetchTimeoutInSeconds: Long = 60
    var minimumFetchIntervalInSeconds: Long = 43200
}

fun remoteConfigSettings(init: RemoteConfigSettingsBuilder.() -> Unit): FirebaseRemoteConfigSettings =
    RemoteConfigSettingsBuilder().apply(init).let { FirebaseRemoteConfigSettings(it.fetchTimeoutInSeconds, it.minimumFetchIntervalInSeconds) }
