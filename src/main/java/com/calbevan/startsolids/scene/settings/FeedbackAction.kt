/*
 * Opens an email composer for feedback from the settings screen and logs analytics along the way.
 * It first tries an ACTION_SENDTO mailto intent. Only when no activity resolves that intent does
 * it build an ACTION_SEND intent pinned to the Gmail package. Each successful path logs an opened
 * event before starting its activity, and a failure event is logged when neither intent resolves.
 */
package com.calbevan.startsolids.scene.settings

import android.content.Intent
import android.net.Uri

class FeedbackAction(private val fragment: SettingsFragment) : () -> Unit {

    override  fun invoke() {
        // This is logged before any intent is resolved, so every tap is counted even when no mail
        // app opens.
        fragment.viewModel.logEvent("feedback_clicked")

        Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:") //only email apps should handle this
            putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))
            putExtra(Intent.EXTRA_SUBJECT, "Feedback for Safely App")
        }.also { emailIntent ->
            emailIntent.resolveActivity(fragment.requireActivity().packageManager)?.also {
                fragment.viewModel.logEvent("feedback_mail_opened")
                fragment.startActivity(emailIntent)
            } ?: run {
                //fall back to the Gmail app
                Intent(Intent.ACTION_SEND).apply {
                    type = "plain/text"
                    setPackage("com.google.android.gm")
                    putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))
                    putExtra(Intent.EXTRA_SUBJECT, "Feedback for Safely App")
                }.also { gmailIntent ->
                    gmailIntent.resolveActivity(fragment.requireActivity().packageManager)?.also {
                        fragment.viewModel.logEvent("feedback_mail_opened")
                        fragment.startActivity(gmailIntent)
                    } ?: run {
                        fragment.viewModel.logEvent("feedback_mail_failure")
                    }
                }
            }
        }
    }
}
