package app.util

import java.time.LocalDateTime
import java.time.ZoneId

/** This moment in the device's time zone, as epoch milliseconds. */
fun LocalDateTime.toEpochMillis(): Long = atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
