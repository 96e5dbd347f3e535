package yd

/** An item of the tracker list; id is the id of the event it shows. */
sealed class CalendarItem {
    abstract val id: String
}

/** A food event in the tracker list. */
data class FoodItem(override val id: String) : CalendarItem()

/** A poop event in the tracker list. */
data class PoopItem(override val id: String) : CalendarItem()

/** A sleep event in the tracker list. */
data class SleepItem(override val id: String) : CalendarItem()
