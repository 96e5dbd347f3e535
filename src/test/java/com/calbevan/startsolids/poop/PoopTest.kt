/*
 * Tests the poop screens through the UI. Before each test it makes an account and writes one poop
 * event straight into Firestore's events collection. It idles the main looper so the write
 * completes and its id can be read, and then signs in. Tests reach update poop by tapping that
 * event's tracker row, or navigate to add poop or update poop directly. They then use the colour
 * swatches, the type texts and the date and time picker dialogs, settling after each action, and
 * read the stored event back from Firestore and, where it matters, from the tracker's adapter or
 * views.
 */
package com.calbevan.startsolids.poop

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.recyclerview.widget.RecyclerView
import app.events.PoopEventUIModel
import app.ui.nav.TrackerAdapter
import androidx.core.os.bundleOf
import com.calbevan.startsolids.data.model.PoopEvent
import enums.PoopType
import com.calbevan.startsolids.AppDriver
import com.calbevan.startsolids.find
import com.calbevan.startsolids.millis
import com.calbevan.startsolids.R
import com.calbevan.startsolids.scene.calendar.CalendarFragment
import com.google.firebase.firestore.FirebaseFirestore
import enums.PoopColor
import navigation.NavigationAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** Poop events as a signed-in user meets them: the tracker's poop row opens update poop; add poop opened at its destination. */
@RunWith(RobolectricTestRunner::class)
class PoopTest {
    private val app = AppDriver()
    private val store get() = FirebaseFirestore.getInstance()
    /**
     * Taken once per test instance, so the seeded event and every expected date fall on the same
     * day.
     */
    private val today = LocalDate.now()
    private lateinit var uid: String
    private lateinit var poopId: String

    @Before
    fun signIn() {
        uid = app.newAccount()
        // The poop the onboarding wizard saves.
        val added = store.collection("events").add(mapOf("userId" to uid, "eventType" to "P", "dateTimeLong" to millis(today.atTime(7, 45)),
            "poopColor" to "GREEN", "poopType" to "RUNNY"))
        // Idling runs the queued work, so the add task is complete before its result is read
        // below; reading an unfinished task's result throws.
        shadowOf(Looper.getMainLooper()).idle()
        // The seeded event's id is kept to read that event back and to tell it apart from events
        // added later.
        poopId = added.result.id
        app.start().signIn("mum@mail.com", "secret1")
    }

    @Test
    fun thePoopRowOpensItsEventAndANewColourIsSavedAndShownOnTheTracker() {
        // The seeded event is the only one at 07:45, so its row is found by that time text.
        row("07:45").performClick()
        app.settle()
        assertEquals(R.id.updatePoopFragment, app.destination())
        assertTrue(app.shows("Update poop") && app.shows("Runny") && app.shows("07:45"))
        // The pattern gives a two-digit day, the full standalone month name and a four-digit year,
        // matching what the screen shows.
        assertTrue(app.shows(today.format(DateTimeFormatter.ofPattern("dd LLLL yyyy"))))

        tapColor(PoopColor.BROWN)
        app.tap("Update")
        assertEquals(R.id.calendarFragment, app.destination())
        val event = store.collection("events").document(poopId).get().result
        // Only the colour changed; type, time and owner stay as seeded, which shows update rewrote
        // the same document.
        assertEquals(listOf("BROWN", "RUNNY", millis(today.atTime(7, 45)), uid),
            listOf(event["poopColor"], event["poopType"], event["dateTimeLong"], event["userId"]))
        // A count of one proves the update did not add a second event.
        assertEquals(1, store.collection("events").get().result.documents.size)
        // single fails if the tracker holds zero or several poop rows, so this also checks that
        // the tracker was refreshed in place.
        assertEquals(PoopColor.BROWN, (tracker().adapter as TrackerAdapter).currentList.filterIsInstance<PoopEventUIModel>().single().poopColor)
    }

    @Test
    fun thePoopRowPostsAnActionThatPrintsItsUnsetBottomNavigationFlagAsFalse() {
        val screen = app.host().childFragmentManager.primaryNavigationFragment as CalendarFragment
        row("07:45").performClick()
        app.settle()
        // The cast throws if the row tap left anything other than a directions action as the view
        // model's latest state.
        val posted = (screen.viewModel.state.value!!.value as NavigationAction.ToDirection).directions
        assertTrue(posted.toString().endsWith("StringArgShowBottomNavigation=false}"))
    }

    @Test
    fun theUpdatePickersChangeTheTypeTheDateAndTheTime() {
        row("07:45").performClick()
        app.settle()
        val yesterday = today.minusDays(1)
        // Each picker helper takes the latest dialog, so Date is tapped right before pickDate and
        // Time right before pickTime.
        app.tap("Little balls")
        app.tap("Date")
        pickDate(yesterday)
        app.tap("Time")
        pickTime(18, 20)
        assertTrue(app.shows(yesterday.format(DateTimeFormatter.ofPattern("dd LLLL yyyy"))) && app.shows("18:20"))
        app.tap("Update")
        val event = store.collection("events").document(poopId).get().result
        // The colour is still the seeded GREEN, so update keeps the fields the user left alone.
        assertEquals(listOf("GREEN", "LITTLE_BALL", millis(yesterday.atTime(18, 20))),
            listOf(event["poopColor"], event["poopType"], event["dateTimeLong"]))
    }

    @Test
    fun addPoopOpenedAtItsDestinationSavesAnEventTheTrackerShows() {
        app.host().navController.navigate(R.id.addPoopFragment)
        app.settle()
        assertTrue(app.shows("Add poop"))
        // Add with nothing chosen is rejected by a toast, and the colour is checked before the
        // type.
        app.tap("Add")
        assertEquals("Please choose a poop colour.", ShadowToast.getTextOfLatestToast())
        tapColor(PoopColor.YELLOW)
        app.tap("Add")
        assertEquals("Please choose a poop type.", ShadowToast.getTextOfLatestToast())
        // Only the seeded event exists, so neither rejected Add wrote anything.
        assertEquals(1, store.collection("events").get().result.documents.size)

        app.tap("Mucus")
        app.tap("Time")
        // Only the time is picked, so the date stays today and the expected value is today at
        // 06:05.
        pickTime(6, 5)
        app.tap("Add")
        assertEquals(R.id.calendarFragment, app.destination())
        // Filtering out poopId leaves the one new event; single fails if there were two.
        val added = store.collection("events").get().result.documents.single { it.id != poopId }
        assertEquals(listOf(uid, "P", "YELLOW", "MUCUS", millis(today.atTime(6, 5))),
            listOf(added["userId"], added["eventType"], added["poopColor"], added["poopType"], added["dateTimeLong"]))
        assertTrue(find(tracker()) { it is TextView && it.text == "06:05" }.isNotEmpty())
    }

    @Test
    fun aPoopEventWithoutATimeOpensAtNowAndIsSavedAtIt() {
        // The lower bound drops seconds and nanos, so it still holds if the saved time keeps only
        // the minute.
        val before = millis(java.time.LocalDateTime.now().withSecond(0).withNano(0))
        // The event is handed over as the poop_event argument, which bypasses the tracker row.
        app.host().navController.navigate(R.id.updatePoopFragment, bundleOf("poop_event" to PoopEvent(poopId, null, "P", PoopColor.GREEN, PoopType.RUNNY)))
        app.settle()
        assertTrue(app.shows("Update poop") && app.shows(today.format(DateTimeFormatter.ofPattern("dd LLLL yyyy"))))
        app.tap("Update")
        assertEquals(R.id.calendarFragment, app.destination())
        val saved = store.collection("events").document(poopId).get().result["dateTimeLong"] as Long
        // The saved time must fall between the start of the test and now.
        assertTrue(saved >= before && saved <= System.currentTimeMillis())
    }

    // ---- helpers ----

    private fun tracker(): RecyclerView = app.activity.requireViewById(R.id.recyclerViewTracker)

    /** The tracker row showing [text]. */
    private fun row(text: String): View = tracker().findContainingItemView(find(tracker()) { it is TextView && it.text == text }.first())!!

    /** The colour swatches are the last text-less buttons, in the enum's order. */
    private fun tapColor(color: PoopColor) {
        // takeLast(6) keeps the last six clickable leaves without text, and the ordinal then
        // indexes them. This assumes six colours in swatch order, so another text-less button
        // after them would shift every pick.
        val swatches = app.nodes().filter { SemanticsActions.OnClick in it.config && app.texts(it).isEmpty() && it.children.isEmpty() }.takeLast(6)
        swatches[color.ordinal].config[SemanticsActions.OnClick].action!!()
        app.settle()
    }

    private fun pickDate(date: LocalDate) {
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog counts months from 0, so for example March, monthValue 3, is passed as
        // 2.
        dialog.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        // Pressing the positive button is what delivers the date to the dialog's listener;
        // updateDate alone changes only the picker.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.settle()
    }

    private fun pickTime(hour: Int, minute: Int) {
        val dialog = ShadowDialog.getLatestDialog() as TimePickerDialog
        // updateTime takes hours 0 to 23, so 18 means 6 pm however the dialog displays it.
        dialog.updateTime(hour, minute)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.settle()
    }
}
