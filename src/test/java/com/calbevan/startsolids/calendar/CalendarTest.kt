/*
 * Tests the tracker screen end to end through AppDriver. @Before seeds Firestore events for the
 * signed-in user and one for another user, then starts the app and signs in, so each test begins
 * on the tracker with today selected. Tests click calendar day cells, the month arrows and the
 * month spinner, then read the tracker list's row texts, the day-cell indicators and the stored
 * events. Day cells are located by counting from the visible month's first "1", and row swipes are
 * sent straight to the list's ItemTouchHelper callback.
 */
package com.calbevan.startsolids.calendar

import android.app.AlarmManager
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.calbevan.startsolids.AppDriver
import com.calbevan.startsolids.find
import com.calbevan.startsolids.millis
import com.calbevan.startsolids.R
import app.base.BindingViewHolder
import app.ui.nav.TrackerAdapter
import androidx.databinding.ViewDataBinding
import com.calbevan.startsolids.internal.localnotification.alarm.AlarmBroadcastReceiver
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.firestore.FirebaseFirestore
import com.kizitonwose.calendar.view.CalendarView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale

/** The tracker as a signed-in, onboarded user reaches it: signed in on the login screen, events read from Firestore `events`. */
@RunWith(RobolectricTestRunner::class)
class CalendarTest {
    private val app = AppDriver()
    private val activity get() = app.activity
    private val store get() = FirebaseFirestore.getInstance()
    /**
     * Read once per test instance, so all the dates below agree with the seeded events.
     */
    private val today = LocalDate.now()
    /** Another day of this month. */
    private val otherDay = if (today.dayOfMonth == 1) today.plusDays(1) else today.minusDays(1)
    /** A day of this month without events. */
    private val emptyDay = if (today.dayOfMonth <= 2) today.plusDays(2) else today.minusDays(2)
    private lateinit var uid: String

    /**
     * Events are seeded before the app starts, so the tracker's first read already finds them.
     */
    @Before
    fun signIn() {
        uid = app.newAccount()
        food("banana", "Banana", "LIKED", today.atTime(8, 0))
        food("soup", "Grandma's soup", "DISLIKED", today.atTime(12, 30), custom = true)
        store.collection("events").add(mapOf("userId" to uid, "eventType" to "P", "dateTimeLong" to millis(otherDay.atTime(9, 15)),
            "poopColor" to "GREEN", "poopType" to "RUNNY"))
        // Someone else's event is not shown.
        store.collection("events").add(mapOf("userId" to "someone-else", "eventType" to "F", "dateTimeLong" to millis(today.atTime(10, 0)),
            "food" to "pear", "foodDisplayName" to "Pear", "reaction" to "LIKED", "customFood" to false))

        // newAccount left the user signed out, so the app opens at login.
        app.start().signIn("mum@mail.com", "secret1")
    }

    @Test
    fun theSelectedDaysEventsAreListedAndASwipeDeletesOneFromFirestore() {
        assertEquals(R.id.calendarFragment, app.destination())
        assertTrue(activity.requireViewById<BottomNavigationView>(R.id.main_bottom_nav).isShown)
        // Today is selected at first: its two food events, the custom one with its reaction.
        assertEquals(listOf("Liked", "Banana", "08:00", "Disliked", "Grandma's soup", "12:30"), rowTexts())
        assertEquals(View.VISIBLE, dayCell(today).requireViewById<View>(R.id.food_event_view).visibility)
        assertEquals(View.VISIBLE, dayCell(otherDay).requireViewById<View>(R.id.poop_event_view).visibility)
        // A day without events keeps its indicator INVISIBLE, not GONE, so the indicator's slot
        // stays in the cell layout.
        assertEquals(View.INVISIBLE, dayCell(emptyDay).requireViewById<View>(R.id.food_event_view).visibility)
        // The legend.
        assertTrue(shown().containsAll(listOf("Food", "Sleep", "Poop")))

        dayCell(otherDay).performClick()
        app.settle()
        // A poop row shows only its label and its time.
        assertEquals(listOf("Poop", "09:15"), rowTexts())

        dayCell(emptyDay).performClick()
        app.settle()
        assertEquals(emptyList<String>(), rowTexts())

        dayCell(today).performClick()
        app.settle()
        swipe("Banana")
        assertEquals(listOf("Disliked", "Grandma's soup", "12:30"), rowTexts())
        // Read straight from the store: the remaining poop event has no foodDisplayName, so its
        // entry is null.
        val left = store.collection("events").whereEqualTo("userId", uid).get().result.documents.map { it.getString("foodDisplayName") }
        assertEquals(listOf("Grandma's soup", null), left)
        // The day's last row swiped away leaves the list empty.
        swipe("Grandma's soup")
        assertEquals(emptyList<String>(), rowTexts())
    }

    @Test
    fun theMonthArrowsAndThePickerMoveTheCalendar() {
        val calendar = activity.requireViewById<CalendarView>(R.id.calendarTraining)
        // Formats a month the way the header is expected to show it, in the default locale.
        val format = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault())
        val now = YearMonth.now()
        // findFirstVisibleMonth is null until the calendar has laid out a month, which settle has
        // done by now.
        assertEquals(now, calendar.findFirstVisibleMonth()?.yearMonth)
        assertTrue(format.format(now) in shown())

        clickByDescription("Previous month")
        assertEquals(now.minusMonths(1), calendar.findFirstVisibleMonth()?.yearMonth)
        assertTrue(format.format(now.minusMonths(1)) in shown())

        clickByDescription("Next month")
        assertEquals(now, calendar.findFirstVisibleMonth()?.yearMonth)

        // The month picker: the fourth entry is three months back.
        val spinner = find(activity.window.decorView) { it is android.widget.Spinner }.first() as android.widget.Spinner
        // Index 0 is this month, and each later entry is one month further back.
        spinner.setSelection(3)
        app.settle()
        assertEquals(now.minusMonths(3), calendar.findFirstVisibleMonth()?.yearMonth)
    }

    @Test
    fun anEventOnLastMonthsLastDayShowsThereAfterPickingLastMonthAndNotInThisMonth() {
        // The last day of last month; an event at 23:30 lies half an hour before this month's 1st.
        val lastDay = YearMonth.now().minusMonths(1).atEndOfMonth()
        food("pear", "Pear", "LIKED", lastDay.atTime(23, 30))
        // Away to the checklist and back: the tracker reads the events again.
        activity.requireViewById<View>(R.id.checklist_link).performClick()
        app.settle()
        activity.onBackPressedDispatcher.onBackPressed()
        app.settle()
        val calendar = activity.requireViewById<CalendarView>(R.id.calendarTraining)
        // This month's 1st is selected to show that the late event is not counted on the day after
        // it.
        dayCell(today.withDayOfMonth(1)).performClick()
        app.settle()
        assertTrue("Pear" !in rowTexts())

        // The picker's second entry is last month.
        val spinner = find(activity.window.decorView) { it is android.widget.Spinner }.first() as android.widget.Spinner
        spinner.setSelection(1)
        app.settle()
        assertEquals(YearMonth.now().minusMonths(1), calendar.findFirstVisibleMonth()?.yearMonth)
        // Once last month is shown, its last day carries the food indicator.
        assertEquals(View.VISIBLE, dayCell(lastDay).requireViewById<View>(R.id.food_event_view).visibility)
        dayCell(lastDay).performClick()
        app.settle()
        assertEquals(listOf("Liked", "Pear", "23:30"), rowTexts())
    }

    @Test
    fun aRowReboundToAPoopHidesTheCustomFoodOverlayAndAPageIsAppendedAfterTheShownRows() {
        val adapter = tracker().adapter as TrackerAdapter
        dayCell(otherDay).performClick()
        app.settle()
        // The other day's only row, the poop event, is kept to be fed back in.
        val poop = adapter.currentList.single()
        dayCell(today).performClick()
        app.settle()
        // Submitted with true, the poop comes after today's two rows instead of replacing them, as
        // the next assertion checks.
        adapter.submitItems(listOf(poop), true)
        app.settle()
        assertEquals(listOf("Liked", "Banana", "08:00", "Disliked", "Grandma's soup", "12:30", "Poop", "09:15"), rowTexts())
        // The custom food row's holder reused for the poop row.
        @Suppress("UNCHECKED_CAST")
        val holder = tracker().findViewHolderForAdapterPosition(1) as BindingViewHolder<ViewDataBinding>
        // Binding position 1's holder (the custom soup row) to position 2 (the poop) checks that a
        // rebind clears what the custom row showed.
        adapter.bindViewHolder(holder, 2)
        app.settle()
        // The overlay must be GONE, not merely INVISIBLE, on the poop row.
        assertEquals(View.GONE, holder.itemView.requireViewById<View>(R.id.composeView2).visibility)
    }

    @Test
    fun theTrackerListHasOneSwipeHelperAndEarlierMonthsShowNoIndicatorsOfThisMonth() {
        val rv = tracker()
        // Exactly one helper is expected; a second attach would report each swipe twice.
        assertEquals(1, (0 until rv.itemDecorationCount).count { rv.getItemDecorationAt(it) is ItemTouchHelper })
        val calendar = activity.requireViewById<CalendarView>(R.id.calendarTraining)
        // From two months back no shown day has events; the month views are reused as they scroll.
        repeat(6) {
            clickByDescription("Previous month")
            if (it > 0) assertEquals(emptyList<View>(), find(calendar) { v -> v.id in listOf(R.id.food_event_view, R.id.poop_event_view) && v.visibility == View.VISIBLE })
        }
    }

    @Test
    @Config(qualifiers = "vi")
    fun pickingAMonthWhoseNameDoesNotParseKeepsTheTrackerAndItsYear() {
        // In Vietnamese the picker shows "tháng 3 2026": the month name has a space and does not parse.
        val spinner = find(activity.window.decorView) { it is android.widget.Spinner }.first() as android.widget.Spinner
        // Ten months back, in the Vietnamese locale set by @Config.
        spinner.setSelection(10)
        app.settle()
        assertEquals(R.id.calendarFragment, app.destination())
        // Only the year is compared, since the month name cannot be parsed.
        assertEquals(YearMonth.now().minusMonths(10).year, activity.requireViewById<CalendarView>(R.id.calendarTraining).findFirstVisibleMonth()?.yearMonth?.year)
    }

    @Test
    fun theTrackerSetsTheReminderForTheNext2213() {
        // Robolectric's shadow lists the alarms set through AlarmManager; exactly one is expected
        // once the tracker has started.
        val alarms = shadowOf(activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
        assertEquals(1, alarms.size)
        // Today at 22:13, or tomorrow once that time has passed: at 23:00 the alarm is for the
        // next day, at 21:00 it is for today.
        val at = LocalDateTime.of(LocalDate.now(), LocalTime.of(22, 13)).let { if (LocalDateTime.now().isAfter(it)) it.plusDays(1) else it }
        // The time is taken from now with the seconds cleared, so it may carry now's milliseconds.
        assertEquals(millis(at) / 1000, alarms[0].triggerAtTime / 1000)
        assertEquals(AlarmManager.RTC_WAKEUP, alarms[0].type)
        val intent = shadowOf(alarms[0].operation).savedIntent
        assertEquals(AlarmBroadcastReceiver::class.java.name, intent.component?.className)
        // getIntExtra returns the default 0 when the extra is absent, so a missing extra also
        // fails.
        assertEquals(1, intent.getIntExtra("alarmTypeKey", 0))
    }

    // ---- helpers ----

    private fun food(key: String, name: String, reaction: String, at: LocalDateTime, custom: Boolean = false) {
        // Adds the event under a generated id; customFood defaults to false.
        store.collection("events").add(mapOf("userId" to uid, "eventType" to "F", "dateTimeLong" to millis(at),
            "food" to key, "foodDisplayName" to name, "reaction" to reaction, "customFood" to custom))
    }

    private fun tracker(): RecyclerView = activity.requireViewById(R.id.recyclerViewTracker)

    /** The visible texts of the tracker rows, in order. */
    private fun rowTexts(): List<String> = find(tracker()) { it is TextView && it.isShown }.map { (it as TextView).text.toString() }.filter { it.isNotEmpty() }

    /**
     * Every shown TextView's text in the window, used for the header and the legend.
     */
    private fun shown(): List<String> = find(activity.window.decorView) { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /** The cell of [date] in the visible month: the month's days are numbered 1 up from the first "1". */
    private fun dayCell(date: LocalDate): View {
        val calendar = activity.requireViewById<CalendarView>(R.id.calendarTraining)
        val cells = find(calendar) { it.id == R.id.textViewDay }.map { it.parent as View }
        // Each day number's parent is its cell, in tree order. Days from the previous month can
        // come first, so counting starts at the first "1": if that is at index 3, day 15 is
        // cells[17].
        val first = cells.indexOfFirst { it.requireViewById<TextView>(R.id.textViewDay).text == "1" }
        return cells[first + date.dayOfMonth - 1]
    }

    private fun clickByDescription(description: String) {
        // Clicks the first view in tree order with exactly that description; settle lets the
        // calendar scroll.
        find(activity.window.decorView) { it.contentDescription == description }.first().performClick()
        app.settle()
    }

    /** A row swiped away, as the tracker's ItemTouchHelper reports it. */
    private fun swipe(text: String) {
        val rv = tracker()
        // findContainingItemView climbs from the text to the row view that belongs to the list.
        val row = rv.findContainingItemView(find(rv) { it is TextView && it.text == text }.first())!!
        val helper = (0 until rv.itemDecorationCount).map { rv.getItemDecorationAt(it) }.first { it is ItemTouchHelper }
        // The helper's callback is private, so reflection reads it; onSwiped is sent for a right
        // swipe without playing a gesture.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        callback.onSwiped(rv.getChildViewHolder(row), ItemTouchHelper.RIGHT)
        app.settle()
    }
}
