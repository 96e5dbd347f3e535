package app.auth2

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.analytics.EventLogger
import gd.a_2
import gd.h
import kb.f_2
import sc.n_2
import app.exception.ConfigException

class AppReviewActionHandler(
    private val application: Application,
    private val analytics: EventLogger
) : n_2 {

    override fun a(inAppMessage: h, action: a_2) {
        // Only the app-review action is handled; any other action is passed to f_2 as a
        // ConfigException rather than thrown.
        when (action.a) {
            "safely://app-review" -> {
                // The click is logged before launching, so it is recorded even if no activity
                // opens.
                analytics.analytics.logEvent(
                    "app_review_campaign_clicked",
                    null
                )
                try {
                    // NEW_TASK is required because an Application context has no activity task to
                    // start into.
                    application.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.recipes"))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                } catch (e: ActivityNotFoundException) {
                    // No store app installed: open the store page in a browser instead
                    application.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.recipes"))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }
            }
            else -> f_2.a().b(ConfigException())
        }
    }
}
