package app.ui.nav

import android.view.View
import app.events.EventUIModel
import app.events.FoodEventUIModel
import app.events.PoopEventUIModel
import app.events.Undefined
import app.databinding.CalendarScreenBinding
import app.ui.calendar.DayViewContainer
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.view.MonthDayBinder
import com.calbevan.startsolids.scene.calendar.CalendarFragment
import java.time.LocalDate

class CalendarDayBinder(
    private val calendarFragment: CalendarFragment,
    private val events: Map<LocalDate, List<EventUIModel>>,
) :
    MonthDayBinder<DayViewContainer> {

    override fun bind(
        container: DayViewContainer,
        day: CalendarDay,
    ) {
        // Every bind appends the day again, so a rebound day appears more than once in
        // trackerItems.
        calendarFragment.trackerItems.add(day)
        val date = day.date
        container.dayText.text = date.dayOfMonth.toString()
        // Tapping a day shows that day's events in the tracker list.
        container.view.setOnClickListener { calendarFragment.viewModel.selectDay(date) }
        val dayEvents = events[date]
        // A recycled cell may have shown another day's events, so both indicators start hidden.
        container.foodIndicator.visibility = View.INVISIBLE
        container.poopIndicator.visibility = View.INVISIBLE
        if (dayEvents != null && dayEvents.isNotEmpty()) {
            dayEvents.forEach { event ->
                when (event) {
                    is FoodEventUIModel -> container.foodIndicator.visibility = View.VISIBLE
                    is Undefined -> Unit
                    is PoopEventUIModel -> container.poopIndicator.visibility = View.VISIBLE
                    else -> Unit
                }
            }
            // The screen's one touch helper is attached to its tracker list, not the day cell;
            // attaching it again to the same list does nothing.
            // Throws ClassCastException unless decorator.binder is a CalendarScreenBinding.
            calendarFragment.touchHelper.attachToRecyclerView((calendarFragment.decorator.binder as CalendarScreenBinding).recyclerViewTracker)
        }
    }

    override fun create(view: View): DayViewContainer {
        return DayViewContainer(view)
    }
}
