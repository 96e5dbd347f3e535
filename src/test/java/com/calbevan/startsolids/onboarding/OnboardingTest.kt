package com.calbevan.startsolids.onboarding

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.fragment.NavHostFragment
import com.calbevan.startsolids.R
import com.calbevan.startsolids.data.enums.InsightType
import com.calbevan.startsolids.data.model.PoopEvent
import com.calbevan.startsolids.scene.main.MainActivity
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId

/** The onboarding wizard driven as a new user would: signed up on the login screen, then step by step through its Compose semantics. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text layout, as on a device (sign-up's text fields need it)
class OnboardingTest {
    private lateinit var activity: MainActivity
    private val auth get() = FirebaseAuth.getInstance()
    private val store get() = FirebaseFirestore.getInstance()

    @Before
    fun reset() {
        FirebaseAuth.resetForTests()
        FirebaseFirestore.resetForTests()
        startApp()
    }

    @Test
    fun everyStepIsSavedAndTheLastAddsThePoopEventAndGoesToTheTracker() {
        signUp()
        assertEquals(R.id.onBoardingFragment, destination())

        tap("I accept the terms of use")
        tap("Next")
        assertEquals("TERMS_APPROVAL", user()["completedOnBoarding"])
        assertNotNull(user()["terms_acceptance_date"])

        tap("Reminders for meals")
        tap("Recipes for my baby")
        tap("Next")
        assertEquals(mapOf("REMINDER" to true, "FOOD_DETAILS" to false, "FOOD_RECIPES" to true, "TRACKER_INSIGHT" to false), user()["usage_reason"])

        type("Baby's name", "Ada")
        tap("Next")
        assertEquals("Ada", user()["babyName"])
        assertEquals("BABY_NAME", user()["completedOnBoarding"])

        val birth = LocalDate.now().minusMonths(7)
        tap("Baby's birth date")
        pickDate(birth)
        assertTrue(shows(birth.format(java.time.format.DateTimeFormatter.ofPattern("dd LLLL yyyy"))))
        tap("Next")
        assertEquals(birth.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(), user()["babyBirthDate"])
        assertEquals("BABY_BIRTH_DATE", user()["completedOnBoarding"])

        tap("Vitamin D")
        tap("Next")
        assertEquals(true, (user()["supplement"] as Map<*, *>)["VITAMIN_D"])
        assertEquals("SUPPLEMENT", user()["completedOnBoarding"])

        assertTrue(shows("When was your baby's latest poop, and what did it look like?"))
        tapColor(PoopColor.BROWN)
        tap("Runny")
        tap("Done")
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
        tap("I accept the terms of use")
        tap("Next")
        skip()
        assertEquals(true, user()["onBoardingFinished"])
        assertEquals("TERMS_APPROVAL", user()["completedOnBoarding"])
        assertEquals(R.id.calendarFragment, destination())
    }

    @Test
    fun aUserWhoStoppedAfterTheNameResumesAtTheBirthDate() {
        signUp()
        tap("I accept the terms of use")
        tap("Next")
        tap("Details about foods")
        tap("Next")
        type("Baby's name", "Ada")
        tap("Next")
        auth.signOut()

        startApp()
        signIn()
        assertEquals(R.id.onBoardingFragment, destination())
        assertTrue(shows("Baby's birth date"))
        assertTrue(shows("1 of 4"))
    }

    @Test
    fun theInsightFollowsTheColourFirstThenTheType() {
        signUp()
        val screen = onboarding()
        val viewModel = screen.viewModel
        // The insight alone: the screen's observer, which goes on to the tracker with it, is detached.
        viewModel.insightResult.removeObservers(screen.viewLifecycleOwner)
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

    // ---- the user's steps ----

    private fun startApp() {
        val app = RuntimeEnvironment.getApplication()
        activity = Robolectric.buildActivity(MainActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        settle()
    }

    private fun signUp() {
        type("Email", "new@mail.com")
        type("Password", "secret1")
        type("Confirm password", "secret1")
        tap("Sign up")
    }

    private fun signIn() {
        tap("Sign in")
        type("Email", "new@mail.com")
        type("Password", "secret1")
        tap("Sign in")
    }

    private fun pickDate(date: LocalDate) {
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        dialog.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
    }

    /** The text-less buttons, in screen order: the close icon of the progress header, then (on the poop step) the colour swatches. */
    private fun iconButtons() =
        nodes().filter { SemanticsActions.OnClick in it.config && texts(it).isEmpty() && it.children.isEmpty() }

    /** The colour swatches come in the enum's order. */
    private fun tapColor(color: PoopColor) {
        val swatches = iconButtons().takeLast(6)
        assertEquals(7, iconButtons().size)
        swatches[color.ordinal].config[SemanticsActions.OnClick].action!!()
        settle()
    }

    private fun skip() {
        iconButtons().first().config[SemanticsActions.OnClick].action!!()
        settle()
    }

    private fun user() = store.collection("users").document(auth.currentUser!!.uid).get().result

    private fun host() = activity.supportFragmentManager.findFragmentById(R.id.main_host_fragment) as NavHostFragment

    private fun destination() = host().navController.currentDestination?.id

    private fun onboarding() = host().childFragmentManager.primaryNavigationFragment as OnBoardingFragment

    // ---- the screen through its semantics ----

    private fun settle() {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(5) {
            looper.idleFor(Duration.ofMillis(500))
            Thread.sleep(20)
            looper.idle()
        }
    }

    private fun nodes(view: View = activity.window.decorView): List<SemanticsNode> {
        val acc = ArrayList<SemanticsNode>()
        fun walk(n: SemanticsNode) { acc += n; n.children.forEach(::walk) }
        if (view is ViewRootForTest) walk(view.semanticsOwner.unmergedRootSemanticsNode)
        if (view is ViewGroup) for (i in 0 until view.childCount) acc += nodes(view.getChildAt(i))
        return acc
    }

    private fun texts(n: SemanticsNode) =
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text)

    private fun shows(text: String) = nodes().any { n -> texts(n).any { text in it } }

    private fun tap(text: String) {
        var n: SemanticsNode? = nodes().first { text in texts(it) }
        while (n != null && SemanticsActions.OnClick !in n.config) n = n.parent
        assertTrue("'$text' is disabled", SemanticsProperties.Disabled !in n!!.config)
        n.config[SemanticsActions.OnClick].action!!()
        settle()
    }

    /** Types into the text field whose label is [label]. */
    private fun type(label: String, text: String) {
        fun labelled(n: SemanticsNode): Boolean = n.children.any { label in texts(it) || labelled(it) }
        val field = nodes().first { SemanticsActions.SetText in it.config && labelled(it) }
        field.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        settle()
    }
}
