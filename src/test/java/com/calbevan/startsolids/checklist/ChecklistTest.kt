/*
 * Tests the checklist screen through AppDriver against Firestore's foods/{uid} document. @Before
 * only makes the account, so a test can seed that document before it starts the app and signs in.
 * The screen is opened from the tracker's checklist link, and categories are read as semantics
 * texts. Ticks are checked both on each food's checkbox and in the stored map.
 */
package com.calbevan.startsolids.checklist

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import com.calbevan.startsolids.AppDriver
import com.calbevan.startsolids.R
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The food checklist as a signed-in user reaches it: the tracker's title, then categories and their foods (Firestore foods/{uid}). */
@RunWith(RobolectricTestRunner::class)
class ChecklistTest {
    private val app = AppDriver()
    private val store get() = FirebaseFirestore.getInstance()
    private lateinit var uid: String

    @Before
    fun signUp() {
        // The app is not started here: each test starts it once its data is set up.
        uid = app.newAccount()
    }

    @Test
    fun aNewUsersTickAndUntickAreSavedAndTheCategoryCountKeepsThemAfterComingBack() {
        app.start().signIn("mum@mail.com", "secret1")
        openChecklist()
        // A new user gets the starter list, by food type in its order.
        assertEquals(listOf("Fruits", "0 / 3", "Vegetables", "0 / 3", "Proteins", "0 / 2", "Grains", "0 / 1", "Dairy", "0 / 1"), categories())

        app.tap("Fruits")
        assertTrue(app.shows("Fruits Checklist"))
        app.tap("Banana")
        assertTrue(ticked("Banana"))
        // The tick is written to foods/{uid} under the food's key as checked = true.
        assertEquals(true, saved("banana"))
        // Ticking another keeps the heading and the first tick.
        app.tap("Apple")
        assertTrue(app.shows("Fruits Checklist"))
        assertTrue(ticked("Banana") && ticked("Apple"))

        back()
        assertEquals(R.id.calendarFragment, app.destination())
        openChecklist()
        // The counts are rebuilt from the saved ticks after leaving and reopening: Banana and
        // Apple give 2 / 3.
        assertEquals(listOf("Fruits", "2 / 3", "Vegetables", "0 / 3"), categories().take(4))

        app.tap("Fruits")
        assertTrue(ticked("Banana"))
        app.tap("Banana")
        assertTrue(!ticked("Banana") && ticked("Apple"))
        // Unticking stores checked = false rather than removing the entry.
        assertEquals(false, saved("banana"))
        back()
        openChecklist()
        assertEquals(listOf("Fruits", "1 / 3"), categories().take(2))
    }

    @Test
    fun theCountsComeFromTheUsersOwnFoodsAndTheArrowLeadsBackToTheTracker() {
        // Only banana is ticked, so fruits count 1 of 2, proteins 0 of 1, and no other category
        // appears.
        store.collection("foods").document(uid).set(mapOf(
            "banana" to mapOf("key" to "banana", "foodType" to "fruits", "checked" to true),
            "apple" to mapOf("key" to "apple", "foodType" to "fruits", "checked" to false),
            // No "checked" yet: not ticked.
            "egg" to mapOf("key" to "egg", "foodType" to "proteins")))
        app.start().signIn("mum@mail.com", "secret1")
        openChecklist()
        assertEquals(listOf("Fruits", "1 / 2", "Proteins", "0 / 1"), categories())

        // The arrow is picked out by its description list alone; getOrElse gives nodes without a
        // description an empty list, so they never match.
        app.nodes().first { SemanticsActions.OnClick in it.config && it.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() } == listOf("") }
            .config[SemanticsActions.OnClick].action!!()
        app.settle()
        assertEquals(R.id.calendarFragment, app.destination())
    }

    // ---- helpers ----

    private fun openChecklist() {
        app.activity.requireViewById<View>(R.id.checklist_link).performClick()
        app.settle()
        // Fails at once if the link did not reach the checklist.
        assertEquals(R.id.checkListMainFragment, app.destination())
    }

    private fun back() {
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.settle()
    }

    /** The texts of the category cards: name then "checked / total". */
    private fun categories(): List<String> = app.nodes().flatMap { app.texts(it) }.drop(1)

    /** Whether the food's checkbox shows it ticked. */
    private fun ticked(food: String): Boolean = app.nodes().first { n -> n.children.any { food in app.texts(it) } }
        .children.first { SemanticsProperties.ToggleableState in it.config }.config[SemanticsProperties.ToggleableState] == ToggleableState.On

    /**
     * Reads the stored document at once: the !! fails if it is missing, the cast fails if the
     * entry is not a map, and an entry without checked gives null.
     */
    private fun saved(food: String) = (store.collection("foods").document(uid).get().result.data!![food] as Map<*, *>)["checked"]
}
