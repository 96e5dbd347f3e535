package com.calbevan.startsolids.internal.localnotification.alarm

import android.content.Context
import android.content.Intent
import javax.inject.Inject
import app.notification.NotificationPoster
import receiver.BaseAlarmBroadcastReceiver
import app.ui.resource.OkTextProvider

/**
 * AlarmBroadcastReceiver triggers the alarm receiver to show a notification
 */
class AlarmBroadcastReceiver : BaseAlarmBroadcastReceiver() {
    @Inject
    lateinit var notificationSender: NotificationPoster

    /**
     * This is the onReceive method of the BroadcastReceiver.
     *
     * @param context The context of the receiver.
     * @param intent The intent that was sent.
     */
    override fun onReceive(context: Context, intent: Intent) {
        // notificationSender is lateinit and must be injected before the branches below use it.
        super.onReceive(context, intent)

        // A missing extra gives -1, which reaches the null branch unless some AlarmType uses id
        // -1.
        val intentType = intent.getIntExtra("alarmTypeKey", -1)

        // Unknown ids match no AlarmType, so nothing is posted.
        when (AlarmType.values().firstOrNull { it.id == intentType }) {
            AlarmType.FIRST -> {
                // FIRST uses text variant 1 and SECOND uses variant 0.
                notificationSender.showNotification(context,
                        OkTextProvider(context, 1))
            }
            AlarmType.SECOND -> {
                notificationSender.showNotification(context,
                        OkTextProvider(context, 0))
            }
            null -> {
            }
        }

        val intentAction = intent.action
        // Boot broadcasts go through the type handling above first, and this branch adds nothing.
        if (Intent.ACTION_BOOT_COMPLETED == intentAction) {
        }
    }
}
