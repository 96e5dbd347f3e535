/*
 * Opens the system share chooser with a plain-text message made of a string resource followed by
 * the store link, and logs the attempt first.
 */
package com.calbevan.startsolids.scene.settings

import android.content.Intent
import com.calbevan.startsolids.R

class ShareAction(private val fragment: SettingsFragment) : () -> Unit {

    override fun invoke() {
        try {
            fragment.viewModel.logEvent("share_tried")
            Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_SUBJECT, "com.example.startsolids")
                val body = fragment.requireContext().getString(R.string.settings_share_message)
                putExtra(Intent.EXTRA_TEXT, """
				${body}https://play.google.com/store/apps/details?id=com.example.startsolids
				
				
				""".trimIndent())

            }.also {
                // If anything in this try block throws, including starting the chooser, the only
                // result is a share failure event.
                fragment.startActivity(Intent.createChooser(it, "choose one"))
            }
        } catch (e: Exception) {
            fragment.viewModel.logEvent("share_failure")
        }
    }
}
