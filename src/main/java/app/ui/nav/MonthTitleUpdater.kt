/*
 * Given each CalendarMonth, sets the view model's title to the formatter's month text, a space and
 * the numeric year. It sets nothing when calendarViewModel or its title is null.
 */
package app.ui.nav

import app.databinding.CalendarScreenBinding
import com.kizitonwose.calendar.core.CalendarMonth
import java.time.format.DateTimeFormatter

class MonthTitleUpdater(
    private val binding: CalendarScreenBinding,
    private val monthFormatter: DateTimeFormatter,
) : (CalendarMonth) -> Unit {
    override fun invoke(month: CalendarMonth) {
        binding.calendarViewModel?.title?.setValue(
            monthFormatter.format(month.yearMonth) + " " + month.yearMonth.year)
    }
}
