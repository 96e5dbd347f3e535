/*
 * Drives the sleep screens end to end under Robolectric. Before each test an account is created
 * through AppDriver, one sleep event for its uid is stored in the Firestore "events" collection at
 * 13:00 today, and only then does the app start and sign in, so the tracker's first load already
 * holds that event. Tests act through text-matched clicks and then check both the view state and
 * the stored document. Every click or navigation is followed by app.settle() before any assertion,
 * so queued UI and store work has run.
 */
package com.calbevan.startsolids.sleep

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.calbevan.startsolids.AppDriver
import com.calbevan.startsolids.find
import com.calbevan.startsolids.millis
import com.calbevan.startsolids.R
import com.calbevan.startsolids.data.model.SleepEvent
import com.calbevan.startsolids.scene.sleep.addSleep.AddSleepViewModel
import com.calbevan.startsolids.scene.sleep.updateSleep.UpdateSleepViewModel
import com.google.android.material.button.MaterialButtonToggleGroup
import app.model.LikeStatus
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

/** Sleep events: the update-sleep screen opened at its destination with a sleep event, and AddSleepViewModel; the tracker lists both. */
@RunWith(RobolectricTestRunner::class)
class SleepTest {
    private val app = AppDriver()
    /**
     * A getter, so each use fetches FirebaseFirestore.getInstance() again rather than keeping one
     * from construction time.
     */
    private val store get() = FirebaseFirestore.getInstance()
    /**
     * Every expected time and date in the tests is built from this one day, so stored millis and
     * shown dates are compared against the same base.
     */
    private val today = LocalDate.now()
    private lateinit var uid: String
    private lateinit var sleepId: String

    @Before
    fun signIn() {
        uid = app.newAccount()
        // Start and end are both 13:00, which is why the tracker row and the update screen first
        // show 13:00.
        val added = store.collection("events").add(mapOf("userId" to uid, "eventType" to "S",
            "dateTimeLong" to millis(today.atTime(13, 0)), "dateTimeLongEnd" to millis(today.atTime(13, 0))))
        // Runs queued main-looper work so the add Task has finished before its result is read;
        // Task.getResult throws while a task is still pending.
        shadowOf(Looper.getMainLooper()).idle()
        sleepId = added.result.id
        app.start().signIn("mum@mail.com", "secret1")
    }

    @Test
    fun theUpdateScreenSavesTheNewTimeAndTheTrackerShowsIt() {
        // rowTexts drops empty and hidden TextViews, so the seeded row reduces to its type label
        // and start time.
        assertEquals(listOf("Sleep", "13:00"), rowTexts())
        openUpdateSleep()
        assertTrue(shown().containsAll(listOf("13:00", "Liked", "Disliked", "Allergic", "Update")))
        // A reaction button sets the screen's reaction, the one the group shows checked.
        val screen = ViewModelProvider(app.host().childFragmentManager.primaryNavigationFragment!!)[UpdateSleepViewModel::class.java]
        click("Disliked")
        assertEquals(LikeStatus.DISLIKED, screen.buttonState.value)
        click("Allergic")
        assertEquals(LikeStatus.ALLERGIC, screen.buttonState.value)
        // Checks the view side as well: the group's checked button follows the last reaction
        // clicked.
        assertEquals(R.id.btnAllergic, app.activity.requireViewById<MaterialButtonToggleGroup>(R.id.toogle_btn_group).checkedButtonId)

        click("13:00")
        // Tapping the shown time opens a MaterialTimePicker that the screen adds under the tag
        // fragmentTag; the cast fails if another fragment holds that tag.
        val picker = app.activity.supportFragmentManager.findFragmentByTag("fragmentTag") as MaterialTimePicker
        picker.hour = 14
        picker.minute = 40
        // Pressing the picker's own OK button runs its positive listeners, as a user confirming
        // 14:40 would; setting hour and minute alone would change nothing on the screen.
        picker.requireDialog().requireViewById<View>(com.google.android.material.R.id.material_timepicker_ok_button).performClick()
        app.settle()
        assertTrue("14:40" in shown())
        click("Update")

        // Saving returns to the calendar destination. The document keeps its id, user and type;
        // only dateTimeLong moves from 13:00 to 14:40, and dateTimeLongEnd is not checked.
        assertEquals(R.id.calendarFragment, app.destination())
        val event = store.collection("events").document(sleepId).get().result
        assertEquals(listOf(uid, "S", millis(today.atTime(14, 40))), listOf(event["userId"], event["eventType"], event["dateTimeLong"]))
        assertEquals(listOf("Sleep", "14:40"), rowTexts())
    }

    @Test
    fun theDatePickerMovesTheEventToThePickedDayAtItsTime() {
        openUpdateSleep()
        val yesterday = today.minusDays(1)
        // The date field shows today in AppUtils.formatDate form, and clicking it opens a platform
        // DatePickerDialog.
        click(util.AppUtils.formatDate(today))
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog months are zero-based, hence monthValue - 1: a yesterday in March has
        // monthValue 3 and is passed as 2.
        dialog.updateDate(yesterday.year, yesterday.monthValue - 1, yesterday.dayOfMonth)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.settle()
        assertTrue(util.AppUtils.formatDate(yesterday) in shown())
        click("Update")
        // Only the day changes: the new start is yesterday at 13:00, the time of day the event was
        // seeded with.
        assertEquals(millis(yesterday.atTime(13, 0)), store.collection("events").document(sleepId).get().result["dateTimeLong"])
    }

    @Test
    fun addSleepViewModelSavesANewSleepEventTheTrackerShows() {
        // Just after sign-in the primary navigation fragment is the tracker, so the model here is
        // scoped to the tracker fragment.
        val tracker = app.host().childFragmentManager.primaryNavigationFragment!!
        val model = ViewModelProvider(tracker)[AddSleepViewModel::class.java]
        model.dateTime = today.atTime(21, 30)
        model.saveSleepEvent()
        app.settle()
        // The seeded event is skipped by id; single fails if saving stored no new document or more
        // than one.
        val added = store.collection("events").get().result.documents.single { it.id != sleepId }
        assertEquals(listOf(uid, "S", millis(today.atTime(21, 30)), millis(today.atTime(21, 30))),
            listOf(added["userId"], added["eventType"], added["dateTimeLong"], added["dateTimeLongEnd"]))

        // Away and back: the tracker reads the events again.
        app.activity.requireViewById<View>(R.id.checklist_link).performClick()
        app.settle()
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.settle()
        // After the reload both events are listed, the seeded 13:00 one ahead of the new 21:30
        // one.
        assertEquals(listOf("Sleep", "13:00", "Sleep", "21:30"), rowTexts())
    }

    // ---- helpers ----

    /** As the navigation would open it: its destination with the event as argument. */
    private fun openUpdateSleep() {
        // Built from the seeded document's id and times, so the update screen edits that same
        // document.
        val event = SleepEvent(sleepId, millis(today.atTime(13, 0)), millis(today.atTime(13, 0)))
        // Navigates by destination id with a sleep_event Parcelable argument instead of tapping a
        // tracker row.
        app.host().navController.navigate(R.id.updateSleepFragment, Bundle().apply { putParcelable("sleep_event", event) })
        app.settle()
        assertEquals(R.id.updateSleepFragment, app.destination())
    }

    private fun rowTexts(): List<String> {
        val tracker = app.activity.requireViewById<RecyclerView>(R.id.recyclerViewTracker)
        return find(tracker) { it is TextView && it.isShown }.map { (it as TextView).text.toString() }.filter { it.isNotEmpty() }
    }

    /**
     * Unlike rowTexts, empty texts are kept, and the whole activity window is searched; dialogs
     * have windows of their own and are not searched.
     */
    private fun shown(): List<String> = find(app.activity.window.decorView) { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    private fun click(text: String) {
        // first() throws NoSuchElementException when no shown TextView has exactly this text, so a
        // missing label fails the test at the click itself.
        find(app.activity.window.decorView) { it is TextView && it.isShown && it.text.toString() == text }.first().performClick()
        app.settle()
    }
}
