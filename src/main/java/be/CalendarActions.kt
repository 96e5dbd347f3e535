package be

import yd.CalendarItem

/** What the tracker calendar screen can ask of its view model. */
interface CalendarActions {
    /** Opens the screen for a tracker item. */
    fun openItem(item: CalendarItem)

    /** Selects a day of the calendar. */
    fun selectDate(date: String)

    /** Moves the calendar one month forward. */
    fun nextMonth()

    /** Deletes a tracker item's event. */
    fun removeItem(item: CalendarItem)

    /** Moves the calendar one month back. */
    fun previousMonth()
}
