/*
 * Binds a calendar day cell once and exposes its label and two marker cards as fields.
 */
package app.ui.calendar

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.databinding.ThreeCardBinding
import com.kizitonwose.calendar.view.ViewContainer

/**
 * One day cell of the tracker calendar (layout calendar_day, bound as ThreeCardBinding): the day
 * number and the event markers, food in card one, poop in card two.
 */
class DayViewContainer(view: View) : ViewContainer(view) {
    /**
     * The !! throws at construction if the view is not a data-binding layout.
     */
    val binding: ThreeCardBinding = DataBindingUtil.bind<ThreeCardBinding>(view)!!
    val dayText: TextView = binding.label
    val foodIndicator: View = binding.cardOne
    val poopIndicator: View = binding.cardTwo
}
