/*
 * Starts an ACTION_VIEW intent aimed at the app's store listing when the rate-us row is tapped.
 */
package com.calbevan.startsolids.scene.settings

import android.content.Intent
import android.net.Uri

class RateUsAction(private val fragment: SettingsFragment) : () -> Unit {

    override fun invoke() {
        val appPackageName = "com.example.startsolids"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(appPackageName)).also { storeIntent ->
            // falls back to the Play Store web page when nothing handles the first intent
            storeIntent.resolveActivity(fragment.requireActivity().packageManager)?.also {
            } ?: run {
                // This runs only when resolveActivity returns null. It rewrites the same intent to
                // point at the store web page, so exactly one intent is started below either way.
                storeIntent.action = Intent.ACTION_VIEW
                storeIntent.data =
                    Uri.parse("https://play.google.com/store/apps/details?id=${appPackageName}")
                storeIntent
            }
        }
        fragment.startActivity(intent)
    }
}
