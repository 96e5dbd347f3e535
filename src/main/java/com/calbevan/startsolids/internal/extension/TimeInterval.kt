/*
 * Maps each interval to a matching Calendar field constant. @Keep keeps the enum through code
 * shrinking.
 */
package com.calbevan.startsolids.internal.extension

import androidx.annotation.Keep
import java.util.Calendar

@Keep
internal enum class TimeInterval(val intervalInCalendar: kotlin.Int) {
    DAY(Calendar.DAY_OF_WEEK),
    WEEK(Calendar.WEEK_OF_MONTH),
    MONTH(Calendar.MONTH),
    YEAR(Calendar.YEAR)
}
