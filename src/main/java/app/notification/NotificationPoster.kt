package app.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import builder.NotificationBuilder
import com.calbevan.startsolids.R
import app.ui.resource.OkTextProvider

class NotificationPoster(
    private val notificationManager: NotificationManager,
    private val notificationBuilder: NotificationBuilder,
) {
    /**
     * Ensures the channel exists before posting; on Android O and later a notification whose
     * channel is missing is not shown.
     */
    fun showNotification(context: Context, okTextProvider: OkTextProvider) {
        // Notification channels exist only from Android O on; the channel is created once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = notificationManager.getNotificationChannel("com.calbevan.startsolids.notification.channel")
            if (channel == null) {
                val channelName = context.getString(R.string.app_name)
                val newChannel = NotificationChannel(
                    "com.calbevan.startsolids.notification.channel",
                    channelName,
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                notificationManager.createNotificationChannel(newChannel)
            }
        }
        val notification = notificationBuilder.build(context, okTextProvider)
        // The id is the provider's id, so a later post with the same kind replaces the shown
        // notification instead of adding one.
        notificationManager.notify(okTextProvider.id, notification)
    }
}
