package app.ui.nav

import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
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
        // Indicators are only ever made visible here. A day without events leaves them as they
        // were.
        if (dayEvents != null && dayEvents.isNotEmpty()) {
            dayEvents.forEach { event ->
                when (event) {
                    is FoodEventUIModel -> container.foodIndicator.visibility = View.VISIBLE
                    is Undefined -> Unit
                    is PoopEventUIModel -> container.poopIndicator.visibility = View.VISIBLE
                    else -> Unit
                }
            }
            // A new touch helper is attached to the screen's tracker list, not the day cell, once
            // per bound day with events.
            val touchHelper = ItemTouchHelper(SwipeToDeleteCallback(calendarFragment))
            // Throws ClassCastException unless decorator.binder is a CalendarScreenBinding.
            touchHelper.attachToRecyclerView((calendarFragment.decorator.binder as CalendarScreenBinding).recyclerViewTracker)
        }
    }

    override fun create(view: View): DayViewContainer {
        return DayViewContainer(view)
    }
}
