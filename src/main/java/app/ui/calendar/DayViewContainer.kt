package app.ui.calendar

import android.view.View
import android.widget.TextView
import com.calbevan.startsolids.R
import com.kizitonwose.calendar.view.ViewContainer

/** One day cell of the tracker calendar (layout calendar_day): the day number and event markers. */
class DayViewContainer(view: View) : ViewContainer(view) {
    val dayText: TextView = view.findViewById<TextView>(R.id.dayText)!!
    val foodIndicator: View = view.findViewById<View>(R.id.foodIndicator)!!
    val poopIndicator: View = view.findViewById<View>(R.id.poopIndicator)!!
}
