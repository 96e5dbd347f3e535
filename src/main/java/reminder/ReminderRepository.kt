/*
 * Keeps one due time per AlarmType in a map guarded by the map's own monitor, so reads and writes
 * from different threads don't interleave.
 */
package reminder

import com.calbevan.startsolids.internal.localnotification.alarm.AlarmType

/**
 * Remembers, for each reminder alarm, when it is due (epoch milliseconds), so AlarmScheduler sets
 * a reminder once instead of moving it on every request. Held in memory by its owner.
 */
class ReminderRepository {
    private val dueTimes = HashMap<AlarmType, Long>()

    /** When the reminder of [type] is due, or null if none is set. */
    fun getDueTime(type: AlarmType): Long? = synchronized(dueTimes) { dueTimes[type] }

    fun saveDueTime(type: AlarmType, triggerAtMillis: Long) {
        // Overwrites any earlier time saved for the same type.
        synchronized(dueTimes) { dueTimes[type] = triggerAtMillis }
    }
}
