/*
 * Tests the baby profile screen reached from the settings tab. newAccount is given extra user
 * fields, and the profile is checked to show them. An edit of the name and birth date is then
 * saved to users/{uid} and shown again after going back and reopening. A second test deletes the
 * user document after the screen opens so the save fails, and checks the toast. Birth dates are
 * compared as epoch milliseconds at local midnight, using this file's own millis.
 */
package com.calbevan.startsolids.settings

import android.app.DatePickerDialog
import android.content.DialogInterface
import com.calbevan.startsolids.AppDriver
import com.calbevan.startsolids.R
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/** The baby's profile, from the settings tab of a user whose onboarding saved the baby's name and birth date. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private val app = AppDriver()
    private val users get() = FirebaseFirestore.getInstance().collection("users")
    private val format = DateTimeFormatter.ofPattern("dd LLLL yyyy")

    @Test
    fun theProfileShowsTheBabyAndKeepsAnEditAfterLeaving() {
        // Seven months back keeps the birth date in the past; it is formatted with the same
        // pattern the screen is checked against.
        val born = LocalDate.now().minusMonths(7)
        // The uid is kept to read the saved user document back.
        val uid = app.newAccount("babyName" to "Ada", "babyBirthDate" to millis(born))
        app.start().signIn("mum@mail.com", "secret1")
        app.activity.requireViewById<android.view.View>(R.id.settingsFragment).performClick()
        app.settle()

        app.tap("Baby profile")
        assertEquals(R.id.profileFragment, app.destination())
        assertTrue(app.shows("Ada"))
        assertTrue(app.shows(born.format(format)))

        val reborn = born.minusDays(10)
        app.type("Baby name", "Ada Lovelace")
        app.tap("Baby's birth date")
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // The picker counts months from 0, hence monthValue - 1.
        picker.updateDate(reborn.year, reborn.monthValue - 1, reborn.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.settle()
        // The new date shows as soon as it is picked, before anything is saved.
        assertTrue(app.shows(reborn.format(format)))
        app.tap("Save")
        val saved = users.document(uid).get().result
        assertEquals("Ada Lovelace", saved["babyName"])
        // The saved value equals local midnight of the picked day in milliseconds, so the screen
        // stores the start of that day.
        assertEquals(millis(reborn), saved["babyBirthDate"])
        // The rest of the user stays: a later sign-in does not go through onboarding again.
        assertEquals(listOf(uid, true), listOf(saved["id"], saved["onBoardingFinished"]))

        // Going back leaves the profile, so reopening it below reads what was saved.
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.settle()
        assertEquals(R.id.settingsFragment, app.destination())
        app.tap("Baby profile")
        // Reopening shows the saved name and date, not the ones from onboarding.
        assertTrue(app.shows("Ada Lovelace"))
        assertTrue(app.shows(reborn.format(format)))
    }

    @Test
    fun aSaveThatFailsShowsTheError() {
        val uid = app.newAccount("babyName" to "Ada")
        app.start().signIn("mum@mail.com", "secret1")
        app.activity.requireViewById<android.view.View>(R.id.settingsFragment).performClick()
        app.settle()
        app.tap("Baby profile")
        // The write then fails: update finds no users/{uid} to change.
        users.document(uid).delete()
        app.type("Baby name", "Ada Lovelace")
        app.tap("Save")
        // contains is used because only part of the reported error is checked.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("No document to update"))
    }

    /**
     * Turns a day into the milliseconds of its local midnight in the default zone, so the same day
     * always gives the same value.
     */
    private fun millis(day: LocalDate) = day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
}
