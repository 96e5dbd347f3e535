/*
 * Sets up process-wide services when the app starts: Timber logging chosen by a build flag,
 * Firebase Remote Config with in-app defaults and a background fetch, and RevenueCat purchases
 * configured against this application context.
 */
package com.calbevan.startsolids.application

import analytics.AnalyticsType
import app.auth.BaseApplication
import app.util.StackTraceFormatHolder
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.calbevan.startsolids.R
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import navigation.paywall.BuildConfig
import timber.log.Timber
import tracking.FirebaseAnalyticsListener

class SafelyApp : BaseApplication() {

    /**
     * super.onCreate() runs first so BaseApplication's own startup finishes before any setup here.
     */
    override fun onCreate() {
        super.onCreate()

        if (BuildConfig.ENABLE_LOG) {
            Timber.plant(StackTraceFormatHolder.FORMATTER)
        } else {
            // Plants no trees when logging is disabled
            Timber.plant()
        }

        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.setConfigSettingsAsync(
            com.google.firebase.remoteconfig.ktx.remoteConfigSettings {
                // Remote Config fetch requests are allowed up to 600 seconds before they time out.
                fetchTimeoutInSeconds = 600
            }
        )
        // Until a fetch is activated, Remote Config reads return these XML defaults.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // The completion result is ignored, so startup never waits on the network; fetched values
        // apply once activated.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { /* no-op */ }


        // RevenueCat
        Purchases.configure(
            PurchasesConfiguration.Builder(
                this,
                "goog_YOUR_REVENUECAT_API_KEY"
            ).build()
        )
        // Registers a FirebaseAnalyticsListener under the AnalyticsType.FIREBASE key.
        hashMapOf(
            AnalyticsType.FIREBASE to FirebaseAnalyticsListener()
        )
        Purchases.configure(
            PurchasesConfiguration.Builder(
                this,
                "goog_YOUR_REVENUECAT_API_KEY"
            ).build()
        )

    }
}
