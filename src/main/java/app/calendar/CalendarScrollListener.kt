/*
 * Watches the scrolling of a RecyclerView for a CalendarView and, each time scrolling comes to
 * rest, calls CalendarView.h0 on that view and then j on the result.
 */
package app.calendar

import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.CalendarView

class CalendarScrollListener(private val calendarView: CalendarView) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(
        recyclerView: RecyclerView,
        newState: Int,
    ) {
        // Dragging and settling states return early, so the call below runs once per scroll, after
        // the list stops.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        CalendarView.h0(calendarView).j()
    }

    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int,
    ) {
    }
}
