/*
 * Builds an auto-cancelling notification that shows the provider's OK text, expanded in full by a
 * big-text style, and opens MainActivity when tapped.
 */
package notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.calbevan.startsolids.R
import com.calbevan.startsolids.scene.main.MainActivity
import app.ui.resource.OkTextProvider
import builder.NotificationBuilder

internal class NotificationFactory : NotificationBuilder {
    /**
     * Builds the notification that opens the main screen when tapped
     */
    @Suppress("DEPRECATION")
    override fun build(resources: Context, notificationConfig: OkTextProvider): Notification {
        // Posts to this fixed channel ID; from Android 8 on, that channel must already exist for
        // the notification to show.
        val notificationBuilder = NotificationCompat.Builder(resources, "com.calbevan.startsolids.notification.channel").apply {
            setSmallIcon(R.drawable.ic_calendar)
            setColor(ContextCompat.getColor(resources, R.color.notification_small_icon))

            setContentText(notificationConfig.loadOkText())
            setAutoCancel(true) //Automatically dismiss the notification when user clicks on it
            setShowWhen(true)
        }
        notificationBuilder.setDefaults(Notification.DEFAULT_ALL)

        val context = notificationConfig.context
        val notifyIntent = Intent(context, MainActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the top and hands it the
        // intent rather than stacking a new instance.
        notifyIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

        // The request code is the current time truncated to Int, so successive calls usually get
        // separate pending intents rather than sharing one.
        val intent = PendingIntent.getActivity(context, System.currentTimeMillis().toInt(), notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        notificationBuilder.setContentIntent(intent)
        val bigText = NotificationCompat.BigTextStyle()
        bigText.bigText(notificationConfig.loadOkText())
        notificationBuilder.setStyle(bigText)
        return notificationBuilder.build()
    }
}
