/*
 * Drives the food detail screen end to end under Robolectric through AppDriver, reaching it as a
 * user does: sign in, open Foods, search and tap the food. Each test gets a fresh account from
 * newAccount in the @Before hook, and the app is stopped after each test. That account's uid keys
 * the user's foods document and filters the events collection. Assertions read what is shown,
 * through Compose semantics via AppDriver and classic views via viewTexts, and what Firestore
 * holds. Some also read the navigation destination or the screen's view model directly. openFood
 * must run before any step that expects the detail to be on screen.
 */
package com.calbevan.startsolids.fooddetail

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.ui.food.ActionToAddFoodFragment
import com.calbevan.startsolids.AppDriver
import com.calbevan.startsolids.R
import com.calbevan.startsolids.scene.food.detail.FoodDetailFragment
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.revenuecat.purchases.Purchases
import navigation.NavigationAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.ZoneId
import java.util.Locale

/**
 * The food detail as a user reaches it from the Foods tab: the food's entry in foods/{uid}, its
 * extras from food_detail (food_detail_tr in Turkish), its events, and related recipes behind the
 * premium gate.
 */
@RunWith(RobolectricTestRunner::class)
class FoodDetailTest {
    /**
     * JUnit builds a new instance of the class for each test, so each test gets its own driver and
     * no screen state carries over.
     */
    private val app = AppDriver()
    /**
     * A getter rather than a stored value, so each use asks FirebaseFirestore.getInstance() afresh
     * instead of holding the instance that existed when the test object was built.
     */
    private val store get() = FirebaseFirestore.getInstance()
    /**
     * Set in createUser before every test; used as the foods document id and as the userId of
     * seeded and saved events.
     */
    private lateinit var uid: String

    @Before
    fun createUser() {
        uid = app.newAccount()
    }

    @After
    fun closeApp() = app.stop()

    @Test
    fun aSeededFoodShowsItsTextsItsRatingAndItsExtras() {
        openFood("Egg")
        // Egg is a common allergen, and the seed says nothing of its poop-friendliness.
        assertTrue(viewTexts().containsAll(listOf("Egg", "Age", "6 months+", "Common allergen", "Yes", "Poop-friendly", "Neither")))
        // Five stars of five, the nutrition rating.
        assertTrue(app.nodes().any { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("5 / 5") })
        // Introduction and Tip are the extras: each heading must show together with its own text.
        assertTrue(app.shows("Introduction") && app.shows("Egg is a good first food for babies from six months."))
        assertTrue(app.shows("Tip") && app.shows("Watch for reactions in the first days."))
    }

    @Test
    fun aTurkishDeviceReadsTheExtrasFromFoodDetailTr() {
        // The default locale is global to the JVM, so it is saved here and restored in finally;
        // otherwise the Turkish tag would leak into later tests.
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.forLanguageTag("tr-TR"))
        try {
            openFood("Avocado")
            // The Turkish text must show and the English one must not, so the extras came from the
            // Turkish source instead of being added to the English ones.
            assertTrue(app.shows("avocado altı aydan itibaren iyi bir ilk besindir."))
            assertFalse(app.shows("Avocado is a good first food"))
        } finally {
            Locale.setDefault(locale)
        }
    }

    @Test
    fun aFavouriteMadeHereIsSavedAndListedUnderFavourites() {
        openFood("Banana")
        // The heart writes a nested field: the dotted path banana.favorite reads the favorite flag
        // inside the banana entry of the foods/{uid} document.
        app.tapView("Favourite")
        assertEquals(true, store.collection("foods").document(uid).get().result.get("banana.favorite"))

        // Back returns to the search list, where the Favourites filter must list Banana and leave
        // out Avocado, which was never favourited.
        app.tapView("Back")
        assertEquals(R.id.foodSearchFragment, app.destination())
        app.tap("Favourites")
        assertTrue(app.shows("Banana"))
        assertFalse(app.shows("Avocado"))
    }

    @Test
    fun theHeartDoesNothingWhileTheFoodHasNotLoaded() {
        // The screen is reached by hand rather than through openFood, so the foods document can be
        // deleted between the search and the tap.
        app.start().signIn("mum@mail.com", "secret1")
        app.tapView("Foods")
        app.type("Search foods", "banana")
        // The user's foods are gone before the detail asks for them, so it never loads.
        store.collection("foods").document(uid).delete()
        app.tap("Banana")
        app.tapView("Favourite")
        // Tapping the heart neither leaves the screen nor writes: the document stays absent
        // instead of being recreated with just the favourite.
        assertEquals(R.id.foodDetailFragment, app.destination())
        assertFalse(store.collection("foods").document(uid).get().result.exists())
    }

    @Test
    fun theThumbsRateTheTextsAndThankTheUser() {
        openFood("Apple")
        assertTrue(app.shows("Was this helpful?"))
        val thumbUp = app.nodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") }
        // The thumb is a Compose node, so its click action is invoked directly, and settle lets
        // recomposition finish before the texts are checked.
        thumbUp.config[SemanticsActions.OnClick].action!!()
        app.settle()
        assertTrue(app.shows("Thank you for rating this content!"))
        // The question is replaced by the thanks, not shown beside it.
        assertFalse(app.shows("Was this helpful?"))
    }

    @Test
    fun theAddFoodButtonAddsAnEventForThisFoodThatIsListedHere() {
        openFood("Carrot")
        // Add Food opens the add screen with Carrot filled in; choosing Liked and tapping that
        // screen's own Add Food button saves and returns to the detail.
        app.tapView("Add Food")
        assertEquals(R.id.addFoodFragment, app.destination())
        assertTrue(app.shows("Carrot"))
        app.tap("Liked")
        app.tap("Add Food")

        assertEquals(R.id.foodDetailFragment, app.destination())
        // single() fails unless exactly one event exists for this user, so a duplicate save would
        // fail the test too.
        val saved = store.collection("events").whereEqualTo("userId", uid).get().result.documents.single()
        // The event stores the lowercase key, not the display name.
        assertEquals("carrot", saved.getString("food"))
        // The new event appears in the detail's view-based list with its reaction and name.
        assertTrue(viewTexts().containsAll(listOf("Liked", "Carrot")))
    }

    @Test
    fun theAddFoodButtonPostsAnActionEqualToAFreshOneForThisFood() {
        openFood("Carrot")
        // Taken before the tap, since the tap navigates away and the primary navigation fragment
        // changes.
        val screen = app.host().childFragmentManager.primaryNavigationFragment as FoodDetailFragment
        app.tapView("Add Food")
        // assertEquals compares by equals, so this passes only if the posted direction equals a
        // freshly built one for the same food key.
        assertEquals(NavigationAction.ToDirection(ActionToAddFoodFragment("carrot")), screen.viewModel.state.value!!.value)
    }

    @Test
    fun aListedEventOpensUpdateFood() {
        // Seeded before opening, so the detail's first load already includes it.
        seedEvent("banana", "Banana")
        openFood("Banana")
        // The event row is found by its reaction text.
        app.tapView("Liked")
        assertEquals(R.id.updateFoodFragment, app.destination())
        // 08:00 is the time seedEvent gives the event.
        assertTrue(app.shows("Banana") && app.shows("08:00"))
    }

    @Test
    fun aSwipedEventIsDeletedAndLeavesTheTracker() {
        seedEvent("banana", "Banana")
        openFood("Banana")
        // Swiping the row deletes it: it leaves the list, and the query for this user's events
        // comes back empty.
        app.swipe("Liked")
        assertFalse("Liked" in viewTexts())
        assertTrue(store.collection("events").whereEqualTo("userId", uid).get().result.documents.isEmpty())

        app.tapView("Back")
        // The tracker must not show the food either, so the deletion reaches the calendar too.
        app.tapView("Tracker")
        assertEquals(R.id.calendarFragment, app.destination())
        assertFalse("Banana" in viewTexts())
    }

    @Test
    fun aLockedRelatedRecipeOpensThePaywallUntilRevenueCatSaysPremium() {
        openFood("Avocado")
        // Without premium the recipe leads to the paywall, and back from there returns to the
        // detail.
        app.tap("Avocado banana mash")
        assertEquals(R.id.paywallFragment, app.destination())
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.settle()
        assertEquals(R.id.foodDetailFragment, app.destination())

        // Once the purchases hook marks the user premium, the same tap opens the recipe without
        // reopening the detail.
        Purchases.sharedInstance.markPremiumForTests()
        app.tap("Avocado banana mash")
        assertEquals(R.id.recipeDetailFragment, app.destination())
    }

    @Test
    fun aRelatedRecipeOpensWhenRemoteConfigMakesRecipesFree() {
        openFood("Avocado")
        // Remote config changes only after the detail is open, so this passes only if the gate is
        // read when the recipe is tapped.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("is_recipes_free" to true))
        app.tap("Avocado banana mash")
        assertEquals(R.id.recipeDetailFragment, app.destination())
    }

    @Test
    fun aRelatedRecipeOpensForAUserWhoIsPremium() {
        // Here premium comes from the users document, written before the app starts.
        store.collection("users").document(uid).update("isPremiumUser", true)
        openFood("Avocado")
        app.tap("Avocado banana mash")
        assertEquals(R.id.recipeDetailFragment, app.destination())
    }

    // ---- the user's steps ----

    private fun openFood(food: String) {
        // Signs in with the account newAccount made, opens Foods, types the lowercased name (Egg
        // becomes egg), then taps the food's row and checks that the detail is the destination.
        app.start().signIn("mum@mail.com", "secret1")
        app.tapView("Foods")
        app.type("Search foods", food.lowercase())
        app.tap(food)
        assertEquals(R.id.foodDetailFragment, app.destination())
    }

    /** A food event of today, 08:00, liked. */
    private fun seedEvent(food: String, name: String) {
        // Today at 08:00 in the system time zone, turned into epoch milliseconds, the form
        // dateTimeLong is stored in; document() with no id creates a new document with a generated
        // id.
        val at = LocalDate.now().atTime(8, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        store.collection("events").document().set(mapOf("userId" to uid, "eventType" to "F", "dateTimeLong" to at,
            "food" to food, "foodDisplayName" to name, "reaction" to "LIKED", "customFood" to false))
    }

    /** The texts of the shown views (not Compose). */
    private fun viewTexts(): List<String> {
        // Walks the view tree depth first: a TextView adds its text only while isShown, so hidden
        // views and views under hidden parents are left out, and a ViewGroup adds its children's
        // texts in child order.
        fun walk(v: View): List<String> =
            listOfNotNull((v as? TextView)?.takeIf { it.isShown }?.text?.toString()) +
                ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { walk(g.getChildAt(it)) } } ?: emptyList())
        // Starts from the window's decor view, so every view of the activity is walked; Compose
        // text is not held in TextViews and is not collected.
        return walk(app.activity.window.decorView)
    }
}
