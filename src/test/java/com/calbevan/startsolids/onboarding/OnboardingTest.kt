/*
 * Walks the onboarding wizard as a new user: sign-up on the login screen, then each step through
 * Compose semantics, with the users/{uid} document checked after every Next. completedOnBoarding
 * names the last finished step, and the resume test shows sign-in returning to the step after it.
 * The skip icon ends the wizard early but keeps the last finished step. The poop step saves an
 * event and leads to the tracker. The insight test calls the view model directly with its screen
 * observer removed. Auth and Firestore are reset and the app is started before each test.
 */
package com.calbevan.startsolids.onboarding

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.semantics.SemanticsActions
import com.calbevan.startsolids.AppDriver
import com.calbevan.startsolids.R
import com.calbevan.startsolids.data.enums.InsightType
import com.calbevan.startsolids.data.model.PoopEvent
import com.calbevan.startsolids.scene.onboarding.OnBoardingFragment
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import enums.PoopColor
import enums.PoopType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import java.time.ZoneId

/** The onboarding wizard driven as a new user would: signed up on the login screen, then step by step through its Compose semantics. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text layout, as on a device (sign-up's text fields need it)
class OnboardingTest {
    private val app = AppDriver()
    private val auth get() = FirebaseAuth.getInstance()
    private val store get() = FirebaseFirestore.getInstance()

    @Before
    fun reset() {
        FirebaseAuth.resetForTests()
        FirebaseFirestore.resetForTests()
        app.start()
    }

    @Test
    fun everyStepIsSavedAndTheLastAddsThePoopEventAndGoesToTheTracker() {
        signUp()
        assertEquals(R.id.onBoardingFragment, destination())

        // Accepting the terms records the step and stamps an acceptance date.
        app.tap("I accept the terms of use")
        app.tap("Next")
        assertEquals("TERMS_APPROVAL", user()["completedOnBoarding"])
        assertNotNull(user()["terms_acceptance_date"])

        // All four reasons are written: the tapped ones as true, the others as false.
        app.tap("Reminders for meals")
        app.tap("Recipes for my baby")
        app.tap("Next")
        assertEquals(mapOf("REMINDER" to true, "FOOD_DETAILS" to false, "FOOD_RECIPES" to true, "TRACKER_INSIGHT" to false), user()["usage_reason"])

        app.type("Baby's name", "Ada")
        app.tap("Next")
        assertEquals("Ada", user()["babyName"])
        assertEquals("BABY_NAME", user()["completedOnBoarding"])

        // Seven months before today, so the date always lies in the past.
        val birth = LocalDate.now().minusMonths(7)
        app.tap("Baby's birth date")
        pickDate(birth)
        // The pattern dd LLLL yyyy gives a two-digit day, the stand-alone month name and the year.
        assertTrue(app.shows(birth.format(java.time.format.DateTimeFormatter.ofPattern("dd LLLL yyyy"))))
        app.tap("Next")
        // Stored as epoch milliseconds of the date's start of day in the system zone.
        assertEquals(birth.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(), user()["babyBirthDate"])
        assertEquals("BABY_BIRTH_DATE", user()["completedOnBoarding"])

        app.tap("Vitamin D")
        app.tap("Next")
        // supplement is a map of flags keyed by supplement name.
        assertEquals(true, (user()["supplement"] as Map<*, *>)["VITAMIN_D"])
        assertEquals("SUPPLEMENT", user()["completedOnBoarding"])

        assertTrue(app.shows("When was your baby's latest poop, and what did it look like?"))
        // The colour swatches have no text, so tapColor picks them by position.
        tapColor(PoopColor.BROWN)
        app.tap("Runny")
        app.tap("Done")
        // The store was reset, so the single event is the one Done saved.
        val event = store.collection("events").get().result.documents.single()
        assertEquals(auth.currentUser!!.uid, event["userId"])
        assertEquals("BROWN", event["poopColor"])
        assertEquals("RUNNY", event["poopType"])
        assertEquals(true, user()["onBoardingFinished"])
        assertEquals("POOP", user()["completedOnBoarding"])
        assertEquals(R.id.calendarFragment, destination())
    }

    @Test
    fun skipFinishesOnboardingAndGoesToTheTracker() {
        signUp()
        app.tap("I accept the terms of use")
        app.tap("Next")
        // Skipped on the step after the terms.
        skip()
        assertEquals(true, user()["onBoardingFinished"])
        // Skipping keeps the last finished step, not the skipped one.
        assertEquals("TERMS_APPROVAL", user()["completedOnBoarding"])
        assertEquals(R.id.calendarFragment, destination())
    }

    @Test
    fun aUserWhoStoppedAfterTheNameResumesAtTheBirthDate() {
        signUp()
        app.tap("I accept the terms of use")
        app.tap("Next")
        app.tap("Details about foods")
        app.tap("Next")
        app.type("Baby's name", "Ada")
        app.tap("Next")
        // Signing out and restarting puts the user back on login; signing in then reads the saved
        // step.
        auth.signOut()

        app.start()
        signIn()
        assertEquals(R.id.onBoardingFragment, destination())
        // The wizard opens at the birth date step, the step after the name, and its counter reads
        // 1 of 3.
        assertTrue(app.shows("Baby's birth date"))
        assertTrue(app.shows("1 of 3"))
    }

    @Test
    fun theInsightFollowsTheColourFirstThenTheType() {
        signUp()
        val screen = onboarding()
        val viewModel = screen.viewModel
        // The insight alone: the screen's observer, which goes on to the tracker with it, is detached.
        viewModel.insightResult.removeObservers(screen.viewLifecycleOwner)
        // The cases show the colour checked first: grey, reddish and black win whatever the type,
        // and brown, yellow and green fall through to the type; for example brown with runny gives
        // mucus, and brown with normal solid gives none.
        fun insight(color: PoopColor, type: PoopType): InsightType {
            viewModel.onPoopEventRecorded(PoopEvent(poopColor = color, poopType = type))
            return viewModel.insightResult.value!!.value
        }
        assertEquals(InsightType.POOP_GREY, insight(PoopColor.GREY, PoopType.RUNNY))
        assertEquals(InsightType.POOP_REDDISH, insight(PoopColor.REDDISH, PoopType.NORMAL_SOLID))
        assertEquals(InsightType.POOP_BLACK, insight(PoopColor.BLACK, PoopType.LITTLE_BALL))
        assertEquals(InsightType.POOP_MUCUS, insight(PoopColor.BROWN, PoopType.RUNNY))
        assertEquals(InsightType.POOP_MUCUS, insight(PoopColor.YELLOW, PoopType.MUCUS))
        assertEquals(InsightType.POOP_LITTLE_BALL, insight(PoopColor.GREEN, PoopType.LITTLE_BALL))
        assertEquals(InsightType.POOP_SOLID, insight(PoopColor.BROWN, PoopType.VERY_SOLID))
        assertEquals(InsightType.NONE, insight(PoopColor.BROWN, PoopType.NORMAL_SOLID))
    }

    @Test
    fun touchingTheBirthDateFieldOpensThePicker() {
        // The users document marks the name step done, so sign-in opens the wizard at the birth
        // date.
        val uid = auth.createUserWithEmailAndPassword("mum@mail.com", "secret1").result.user!!.uid
        store.collection("users").document(uid).set(mapOf("id" to uid, "completedOnBoarding" to "BABY_NAME"))
        auth.signOut()
        app.signIn("mum@mail.com", "secret1")
        // A finger's tap, down and up, in the middle of the field (not its click action).
        val at = app.nodes().first { SemanticsActions.SetText in it.config }.boundsInWindow.center
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Both events share down time t; the event time is t for down and t + 50 for up, since
            // 50L * action uses the action constants 0 and 1.
            app.activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50L * action, action, at.x, at.y, 0))
            app.settle()
        }
        // Exactly one date picker dialog must have been shown.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is DatePickerDialog })
    }

    // ---- the user's steps ----

    private fun signUp() = app.signUp("new@mail.com", "secret1")

    private fun signIn() = app.signIn("new@mail.com", "secret1")

    private fun pickDate(date: LocalDate) {
        // updateDate takes a zero-based month, hence monthValue - 1; clicking the positive button
        // confirms the date.
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        dialog.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.settle()
    }

    /** The text-less buttons, in screen order: the close icon of the progress header, then (on the poop step) the colour swatches. */
    private fun iconButtons() =
        app.nodes().filter { SemanticsActions.OnClick in it.config && app.texts(it).isEmpty() && it.children.isEmpty() }

    /** The colour swatches come in the enum's order. */
    private fun tapColor(color: PoopColor) {
        // The last six text-less buttons are the swatches; a total of seven, with the close icon
        // first, guards against another button shifting them.
        val swatches = iconButtons().takeLast(6)
        assertEquals(7, iconButtons().size)
        // The swatch index is the colour's enum ordinal.
        swatches[color.ordinal].config[SemanticsActions.OnClick].action!!()
        app.settle()
    }

    private fun skip() {
        // The first text-less button is the header's close icon, which skips the rest of the
        // wizard.
        iconButtons().first().config[SemanticsActions.OnClick].action!!()
        app.settle()
    }

    /**
     * Reads the document of whoever is signed in now, so it follows the uid that sign-up created.
     */
    private fun user() = store.collection("users").document(auth.currentUser!!.uid).get().result

    private fun destination() = app.destination()

    /**
     * While the wizard shows, the onboarding fragment is the nav host's primary fragment.
     */
    private fun onboarding() = app.host().childFragmentManager.primaryNavigationFragment as OnBoardingFragment
}
