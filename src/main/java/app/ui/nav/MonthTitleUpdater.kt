package app.ui.nav

import app.databinding.CalendarScreenBinding
import calendar.core.MonthModel
import java.time.format.DateTimeFormatter

class MonthTitleUpdater(
    private val binding: CalendarScreenBinding,
    private val monthFormatter: DateTimeFormatter,
) : (MonthModel) -> Unit {
    override fun invoke(month: MonthModel) {
        // The year is appended after the formatter's output. Nothing is set while
        // calendarViewModel is null.
        binding.calendarViewModel?.monthTitle?.j(
            monthFormatter.format(month.yearMonth) + " " + month.yearMonth.year)
    }
}
