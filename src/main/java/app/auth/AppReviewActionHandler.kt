/*
 * Handles a click on a Firebase In-App Messaging button. When the action URL is the app-review
 * one, it logs an analytics event and opens the app's store listing, with the web listing as a
 * fallback; any other URL is reported to Crashlytics.
 */
package app.auth

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.analytics.EventLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.inappmessaging.FirebaseInAppMessagingClickListener
import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.InAppMessage
import app.exception.ConfigException

class AppReviewActionHandler(
    private val application: Application,
    private val analytics: EventLogger
) : FirebaseInAppMessagingClickListener {

    override fun messageClicked(inAppMessage: InAppMessage, action: Action) {
        // Only the app-review action is handled; any other action is passed to Crashlytics as a
        // ConfigException rather than thrown.
        when (action.actionUrl) {
            "safely://app-review" -> {
                // The event is logged before any launch is tried, so it is recorded even when
                // neither page can be opened.
                analytics.analytics.logEvent(
                    "app_review_campaign_clicked",
                    null
                )
                // Only ActivityNotFoundException is caught, so the same exception from the browser
                // launch reaches the caller.
                try {
                    // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                    // Application context, not from an Activity.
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
            else -> FirebaseCrashlytics.getInstance().recordException(ConfigException())
        }
    }
}
