package com.calbevan.startsolids.scene.calendar

/**
 * What the tracker calendar's month picker can ask of its view model (tracker rows are opened
 * and removed through app.ui.nav.OnEventChangeListener).
 */
interface CalendarActions {
    /** Shows the month picked in the month picker ("March 2023"). */
    fun selectDate(date: String)

    /** Moves the calendar one month forward. */
    fun nextMonth()

    /** Moves the calendar one month back. */
    fun previousMonth()
}
