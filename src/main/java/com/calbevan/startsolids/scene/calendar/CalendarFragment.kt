/*
 * Shows a calendar covering the past twelve months through the current one, with a list of tracker
 * entries below it, all driven by a CalendarViewModel. initialize logs analytics, starts loading
 * events in the view model's scope, and wires up the list adapter, the month-title listener and
 * the checklist link. onViewReady then observes the view model. Each itemsByDate emission rebuilds
 * the calendar setup and its day binder. selectedDate and moveCalendarLiveData scroll the
 * calendar, selectedItems fills the tracker list, and one-shot events post navigation actions to
 * the update screens.
 */
package com.calbevan.startsolids.scene.calendar

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ItemTouchHelper
import com.calbevan.startsolids.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.CalendarScreenBinding
import com.calbevan.startsolids.internal.extension.observeEvent
import com.kizitonwose.calendar.core.CalendarDay
import kotlinx.coroutines.launch
import app.ui.nav.BaseHiltFragment
import app.ui.nav.CalendarDayBinder
import app.ui.nav.ActionToUpdatePoopFragment
import app.ui.nav.ActionToUpdateFoodFragment
import app.ui.nav.ChecklistNavigationListener
import app.ui.nav.MonthTitleUpdater
import app.ui.nav.SwipeToDeleteCallback
import app.ui.nav.TrackerAdapter
import app.ui.nav.loadEvents
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Calendar
import java.util.Date
import java.util.Locale

@AndroidEntryPoint
class CalendarFragment :
        BaseHiltFragment<CalendarViewModel, CalendarScreenBinding>(R.layout.fragment_calendar) {

    /**
     * Set in initialize, as is colorDrawableBackground; reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var deleteIcon: Drawable
    val trackerItems = ArrayList<CalendarDay>()
    lateinit var colorDrawableBackground: ColorDrawable
    /**
     * Created in initialize and fed by the selectedItems observer in onViewReady, so initialize
     * must run before that observer fires.
     */
    lateinit var trackerAdapter: TrackerAdapter
    /** Swipes tracker rows away; the day binder attaches it to the tracker list. */
    val touchHelper by lazy { ItemTouchHelper(SwipeToDeleteCallback(this)) }

    /**
     * Logs that the tracker screen was viewed.
     */
    override fun onInitialize() {
        viewModel.logAnalytics("tracker_screen")
    }

    /**
     * Starts loading the events and sets up the tracker list, the calendar header and the title click.
     */
    override fun initialize() {
        // Runs first, so the tracker_screen log comes before the events_got log.
        onInitialize()

        val model = viewModel
        model.logAnalytics("events_got")
        // Loading runs as a coroutine and does not block, so events_got is logged before loading
        // has even started.
        model.viewModelScope.launch {
            model.loadEvents()
        }

        trackerAdapter = TrackerAdapter(this.viewModel)
        with(binder) {
            recyclerViewTracker.adapter = trackerAdapter
        }
        // The !! throws NullPointerException if the drawable cannot be resolved.
        deleteIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_calendar)!!
        colorDrawableBackground = ColorDrawable(Color.parseColor("#ff0000"))

        // Gives the full month name in the device locale, such as "March", and is handed to
        // MonthTitleUpdater together with the binding.
        val dateFormat = DateTimeFormatter.ofPattern("MMMM", Locale.getDefault())

        binder.calendarView.monthScrollListener =
                MonthTitleUpdater(
                    binder,
                    dateFormat
                )

        // Tints the button icon white whatever the theme.
        binder.fab.imageTintList = ColorStateList.valueOf(Color.rgb(255, 255, 255))
        binder.checklistLink.setOnClickListener(ChecklistNavigationListener(this))
    }

    override fun onViewReady() {
        viewModel.itemsByDate.observe(viewLifecycleOwner) { dates ->
            with(binder) {
                // Every emission re-runs setup over 13 months, because endMonth adds zero months;
                // in March 2024, for example, the range runs from March 2023 through March 2024.
                val currentMonth = YearMonth.now()
                val startMonth = currentMonth.minusMonths(12)
                val endMonth = currentMonth.plusMonths(0)
                (daysInclude.container as ViewGroup).children.forEachIndexed { index, view ->
                    (view as TextView).text =
                        DayOfWeek.values()[index].getDisplayName(TextStyle.SHORT, Locale.getDefault())
                            .uppercase(Locale.getDefault())
                }

                // DayOfWeek.values() starts with MONDAY, so the first calendar column matches the
                // header loop above, which labels child i with DayOfWeek.values()[i] in short
                // upper case, such as "MON"; more than seven children would index past the array.
                val firstDayOfWeekEnum = DayOfWeek.values().first()

                calendarView.apply {
                    setup(startMonth, endMonth, firstDayOfWeekEnum)
                    scrollToMonth(currentMonth)
                    // A new binder is built on each emission, so days are drawn from the latest
                    // dates.
                    dayBinder = CalendarDayBinder(this@CalendarFragment, dates)
                }
            }
        }

        // Any value other than Previous moves forward one month. If no month is visible, nothing
        // moves.
        viewModel.moveCalendarLiveData.observe(viewLifecycleOwner) { monthDirection ->
            if (monthDirection == CalendarViewModel.MonthDirection.Previous) {
                binder.calendarView.findFirstVisibleMonth()?.let {
                    binder.calendarView.smoothScrollToMonth(it.yearMonth.minusMonths(1))
                }
            } else {
                binder.calendarView.findFirstVisibleMonth()?.let {
                    binder.calendarView.smoothScrollToMonth(it.yearMonth.plusMonths(1))
                }
            }
        }

        viewModel.selectedDate.observe(viewLifecycleOwner) { date ->
            with(binder) {
                // Expects the month picker's "month-name year", the year after the last space, so
                // "March 2023" gives year 2023 and month 3. A non-numeric year throws
                // NumberFormatException.
                val currentYear = Integer.parseInt(date.substringAfterLast(" "))
                val strMonth = date.substringBefore(" ")
                val sdf = SimpleDateFormat("MMMM", Locale.getDefault())
                // Parses in the device locale, so a month name in another language gives null.
                val d = sdf.parse(strMonth, ParsePosition(0))
                val cal = Calendar.getInstance()
                cal.time = d ?: Date()
                // Calendar.MONTH counts from zero, hence the +1. If the name did not parse, d is
                // null and today's month is used instead, so "Foo 2023" scrolls to the current
                // month of 2023.
                val currentMonth: Int = cal.get(Calendar.MONTH) + 1

                calendarView.scrollToMonth(
                        YearMonth.of(
                                currentYear,
                                currentMonth
                        )
                )
            }
        }

        viewModel.selectedItems.observe(viewLifecycleOwner) {
            if (it != null) {
                // A null list is skipped, so the items already shown stay in place.
                trackerAdapter.submitItems(it, false)
            }
        }

        // A tapped food event opens the update-food screen, a poop event the update-poop screen.
        viewModel.event.observeEvent(viewLifecycleOwner) {
            when (it) {
                is ShowFoodEvent -> viewModel.postState(ActionToUpdateFoodFragment(it.event))
                is ShowPoopEvent -> viewModel.postState(ActionToUpdatePoopFragment(it.event))
            }
        }

    }

    companion object {
        const val initialIndex = 0
    }

}
