/*
 * Tests adding and updating food events through the screens and checks what lands in Firestore's
 * events. Each test makes a fresh account, starts the app and signs in, and @After closes the app
 * with app.stop. Pickers are set through Robolectric's latest dialog and confirmed with its
 * positive button. The tracker's Add Food button and rows are plain views reached with tapView,
 * while the form screens are Compose and are reached with tap and type.
 */
package com.calbevan.startsolids.food

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import com.calbevan.startsolids.AppDriver
import com.calbevan.startsolids.millis
import com.calbevan.startsolids.R
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/** Adding a food event from the tracker's Add Food button, and updating one from its tracker row. */
@RunWith(RobolectricTestRunner::class)
class FoodEventTest {
    private val app = AppDriver()
    private val store get() = FirebaseFirestore.getInstance()
    /**
     * A day other than today, inside the picker's one-year range.
     */
    private val yesterday = LocalDate.now().minusDays(1)
    private lateinit var uid: String

    @Before
    fun createUser() {
        uid = app.newAccount()
    }

    @After
    fun closeApp() = app.stop()

    @Test
    fun addingBananaLikedYesterdaySavesOneEventForTheUser() {
        app.start().signIn("mum@mail.com", "secret1")
        // tapView for the tracker's plain button; the same label on the add screen is a Compose
        // button, reached with tap.
        app.tapView("Add Food")
        assertEquals(R.id.addFoodFragment, app.destination())
        // A partial name, so Banana is picked from the matches.
        app.type("What would you like to add?", "ban")
        app.tap("Banana")
        app.tap("Liked")
        app.tap("Date")
        val picker = (ShadowDialog.getLatestDialog() as DatePickerDialog).datePicker
        // Days within the last year, up to today.
        assertEquals(LocalDate.now(), day(picker.maxDate))
        assertEquals(LocalDate.now().minusYears(1), day(picker.minDate))
        // DatePicker months count from 0: monthValue - 1 turns a March date's 3 into 2.
        picker.updateDate(yesterday.year, yesterday.monthValue - 1, yesterday.dayOfMonth)
        ok(ShadowDialog.getLatestDialog() as DatePickerDialog)
        app.tap("Time")
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(7, 45); ok(this) }
        // dd LLLL yyyy gives the day, the stand-alone month name and the year.
        assertTrue(app.shows(DateTimeFormatter.ofPattern("dd LLLL yyyy").format(yesterday)) && app.shows("07:45"))
        app.tap("Add Food")

        assertEquals(R.id.calendarFragment, app.destination())
        val events = store.collection("events").whereEqualTo("userId", uid).get().result.documents
        assertEquals(1, events.size)
        val saved = events[0]
        assertEquals("banana", saved.getString("food"))
        assertEquals("Banana", saved.getString("foodDisplayName"))
        assertEquals("LIKED", saved.getString("reaction"))
        assertEquals("F", saved.getString("eventType"))
        // Stored as epoch millis of the local time in the system zone, the same conversion millis
        // makes.
        assertEquals(millis(yesterday.atTime(7, 45)), saved.getLong("dateTimeLong"))
    }

    @Test
    fun savingWithoutAFoodOrWithoutAReactionShowsItsToastAndSavesNothing() {
        app.start().signIn("mum@mail.com", "secret1")
        app.tapView("Add Food")
        // With no food chosen, the food toast is shown before the reaction is checked.
        app.tap("Add Food")
        assertEquals("Please choose a food first.", ShadowToast.getTextOfLatestToast())

        app.type("What would you like to add?", "carr")
        app.tap("Carrot")
        app.tap("Add Food")
        // With a food chosen but no reaction, the reaction toast appears and the form stays open.
        assertEquals("Please choose a reaction.", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.addFoodFragment, app.destination())
        assertTrue(store.collection("events").whereEqualTo("userId", uid).get().result.documents.isEmpty())
    }

    @Test
    fun aTrackerFoodRowOpensItsEventAndUpdateSavesTheNewReactionAndTime() {
        // document() makes the id before set, so the test can read the same document back.
        val id = store.collection("events").document().apply { set(mapOf("userId" to uid, "eventType" to "F", "dateTimeLong" to millis(LocalDate.now().atTime(8, 0)),
            "food" to "banana", "foodDisplayName" to "Banana", "reaction" to "LIKED", "customFood" to false)) }.id
        app.start().signIn("mum@mail.com", "secret1")
        // The tracker row is a plain view, found by its text and clicked through its clickable
        // ancestor.
        app.tapView("Banana")
        assertEquals(R.id.updateFoodFragment, app.destination())
        assertTrue(app.shows("Banana") && app.shows("08:00"))

        // The back arrow leaves without saving.
        app.tap("Disliked")
        app.tap("Back")
        assertEquals(R.id.calendarFragment, app.destination())
        // Still LIKED: the Disliked tap was not written.
        assertEquals("LIKED", store.collection("events").document(id).get().result.getString("reaction"))

        app.tapView("Banana")
        app.tap("Disliked")
        app.tap("Time")
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(9, 30); ok(this) }
        app.tap("Update")

        assertEquals(R.id.calendarFragment, app.destination())
        val saved = store.collection("events").document(id).get().result
        assertEquals("DISLIKED", saved.getString("reaction"))
        assertEquals("banana", saved.getString("food"))
        // The date stays today; only the time changed.
        assertEquals(millis(LocalDate.now().atTime(9, 30)), saved.getLong("dateTimeLong"))
    }

    private fun ok(dialog: android.app.AlertDialog) {
        // Presses OK and settles, so the chosen value reaches the form.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.settle()
    }

    /**
     * Turns picker millis back into a local date in the system zone, the reverse of millis.
     */
    private fun day(millis: Long) = java.time.Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate()
}
