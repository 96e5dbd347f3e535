package app.notification

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import builder.NotificationBuilder
import channels.ChannelEvents
import channels.ChannelLog
import com.calbevan.startsolids.R
import factory.createNotificationChannel
import app.ui.resource.OkTextProvider
import notifications.findAvailabilityChannel
import validation.ChannelValidator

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
            val channel = notificationManager.findAvailabilityChannel()
            if (channel == null) {
                val channelName = context.getString(R.string.app_name)
                ChannelEvents.prepare()
                val newChannel = createNotificationChannel(
                    channelId = "com.calbevan.startsolids.notification.channel",
                    channelName = channelName
                )
                ChannelValidator.validate(newChannel)
                ChannelLog.record(newChannel)
                notificationManager.createNotificationChannel(newChannel)
            }
        }
        val notification = notificationBuilder.build(context, okTextProvider)
        // The id is labelKind, so a later post with the same kind replaces the shown notification
        // instead of adding one.
        notificationManager.notify(okTextProvider.labelKind, notification)
    }
}
