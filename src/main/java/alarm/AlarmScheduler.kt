/*
 * ReminderRepository's stored due time per type decides whether schedule may set a new alarm, so
 * the time is saved right after each set and later calls compare against it. The alarm uses
 * RTC_WAKEUP, so the trigger is wall-clock time and can wake the device.
 */
package alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.calbevan.startsolids.internal.localnotification.alarm.AlarmBroadcastReceiver
import com.calbevan.startsolids.internal.localnotification.alarm.AlarmType
import reminder.ReminderRepository

/**
 * Sets the reminder alarms: each is an AlarmManager alarm whose broadcast reaches
 * AlarmBroadcastReceiver with the "alarmTypeKey" extra, and the receiver posts the reminder
 * notification. A reminder already due in the future is left as it is.
 */
class AlarmScheduler(
    private val alarmManager: AlarmManager,
    private val reminderRepository: ReminderRepository,
) {
    /**
     * Sets the [type] reminder to fire at [triggerAtMillis] (epoch milliseconds, wall clock),
     * unless one is already due later than now.
     */
    fun schedule(context: Context, type: AlarmType, triggerAtMillis: Long) {
        val due = reminderRepository.getDueTime(type)
        // No stored time, or one not after now, lets a new alarm be set; e.g. a due time an hour
        // ahead returns early, one an hour ago does not.
        if (due != null && due > System.currentTimeMillis()) return

        val intent = Intent(context, AlarmBroadcastReceiver::class.java)
            .putExtra("alarmTypeKey", type.id)
        // One PendingIntent per type (its id is the request code), so setting a type again
        // replaces that type's alarm.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            type.id,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent)
        reminderRepository.saveDueTime(type, triggerAtMillis)
    }
}
