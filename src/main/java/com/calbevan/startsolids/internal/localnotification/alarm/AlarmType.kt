/*
 * Two reminder alarms, each keyed by a fixed integer id.
 */
package com.calbevan.startsolids.internal.localnotification.alarm

/**
 * The reminder alarms the app sets. [id] travels as the "alarmTypeKey" extra of the alarm intent
 * (and is the alarm's request code), so AlarmBroadcastReceiver can tell which reminder fired.
 */
enum class AlarmType(val id: Int) {
    /**
     * Ids must differ, as each one identifies its alarm.
     */
    FIRST(1),
    SECOND(2)
}
