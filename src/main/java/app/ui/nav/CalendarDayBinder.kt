package app.ui.nav

import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import app.events.EventUIModel
import app.events.FoodEvent2
import app.events.PoopEvent2
import app.events.UndefinedEvent
import app.databinding.CalendarScreenBinding
import app.ui.calendar.DayViewContainer
import calendar.core.DayModel
import calendar.view.DayBinder
import com.calbevan.startsolids.scene.calendar.CalendarFragment
import java.time.LocalDate

class CalendarDayBinder(
    private val calendarFragment: CalendarFragment,
    private val events: Map<LocalDate, List<EventUIModel>>,
) :
    DayBinder<DayViewContainer> {

    override fun bindDay(
        container: DayViewContainer,
        day: DayModel,
    ) {
        // Every bind appends the day again, so a rebound day appears more than once in
        // trackerItems.
        calendarFragment.trackerItems.add(day)
        val date = day.date
        container.dayText.text = date.dayOfMonth.toString()
        val dayEvents = events[date]
        // Indicators are only ever made visible here. A day without events leaves them as they
        // were.
        if (dayEvents != null && dayEvents.isNotEmpty()) {
            dayEvents.forEach { event ->
                when (event) {
                    is FoodEvent2 -> container.foodIndicator.visibility = View.VISIBLE
                    is UndefinedEvent -> Unit
                    is PoopEvent2 -> container.poopIndicator.visibility = View.VISIBLE
                    else -> Unit
                }
            }
            // A new touch helper is attached to the screen's tracker list, not the day cell, once
            // per bound day with events.
            val touchHelper = ItemTouchHelper(SwipeToDeleteCallback(calendarFragment))
            // Throws ClassCastException unless decorator.binding is a CalendarScreenBinding.
            touchHelper.attachToRecyclerView((calendarFragment.decorator.binding as CalendarScreenBinding).trackerList)
        }
    }

    override fun createHolder(view: View): DayViewContainer {
        return DayViewContainer(view)
    }
}
