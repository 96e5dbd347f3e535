/*
 * Tests the Foods tab under Robolectric: the list built from the starter catalogue, text search by
 * name or category, the favourite heart and filter, the search filter screen's result and the
 * premium gate on custom foods. Each test gets a new account in @Before and reaches the tab
 * through openFoods, which writes the users document first, so each test picks its own premium
 * status. Results are checked on screen and in the foods/{uid} document. Navigation is checked
 * through the view model's posted action and the back stack's saved state.
 */
package com.calbevan.startsolids.foodsearch

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import app.scene.args.ActionToFoodDetailFragment
import com.calbevan.startsolids.AppDriver
import com.calbevan.startsolids.R
import com.calbevan.startsolids.scene.foodsearch.FoodSearchFragment
import com.google.firebase.firestore.FirebaseFirestore
import navigation.NavigationAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Foods tab: the catalogue from Firestore, its search, favourites, the search filter and custom foods behind the premium gate. */
@RunWith(RobolectricTestRunner::class)
class FoodSearchTest {
    private val app = AppDriver()
    private val store get() = FirebaseFirestore.getInstance()
    private lateinit var uid: String

    @Before
    fun createUser() {
        uid = app.newAccount()
    }

    @After
    fun closeApp() = app.stop()

    /**
     * set replaces the whole users document; onboarding is marked finished, which LoginTest shows
     * sends sign-in to the tracker, and premium is fixed before sign-in.
     */
    private fun openFoods(premium: Boolean = false) {
        store.collection("users").document(uid).set(mapOf("id" to uid, "onBoardingFinished" to true, "isPremiumUser" to premium))
        app.start().signIn("mum@mail.com", "secret1")
        app.tapView("Foods")
        assertEquals(R.id.foodSearchFragment, app.destination())
    }

    @Test
    fun theStarterFoodsAreListedAndSearchNarrowsThemByNameOrCategory() {
        openFoods()
        // The user's list is made from the starter list, without bacon and octopus.
        assertTrue(listOf("Avocado", "Banana", "Sweet potato").all { app.shows(it) })
        // data!! fails the test if the document was never written.
        val saved = store.collection("foods").document(uid).get().result.data!!
        // Keys are lowercase food names.
        assertTrue("banana" in saved && "bacon" !in saved && "octopus" !in saved)

        // Search ignores case: AN matches Banana but not Avocado or Sweet potato.
        app.type("Search foods", "AN")
        assertTrue(app.shows("Banana"))
        assertFalse(app.shows("Avocado") || app.shows("Sweet potato"))
        // A category matches too: "fruit" lists the fruits.
        app.type("AN", "fruit")
        assertTrue(listOf("Avocado", "Banana", "Apple").all { app.shows(it) })
        assertFalse(app.shows("Sweet potato"))
        // Clearing the query lists everything again.
        app.type("fruit", "")
        assertTrue(listOf("Avocado", "Banana", "Sweet potato").all { app.shows(it) })
    }

    @Test
    fun aFavouriteIsSavedKeptAfterLeavingAndListedByTheFavouritesFilter() {
        openFoods()
        tapHeartOf("Banana")
        // The heart on the card writes the same nested favorite flag the detail screen sets.
        assertEquals(true, store.collection("foods").document(uid).get().result.get("banana.favorite"))

        // Leaving for the tracker and coming back checks that the favourite still applies after
        // the tab is left.
        app.tapView("Tracker")
        app.tapView("Foods")
        app.tap("Favourites")
        assertTrue(app.shows("Banana"))
        assertFalse(app.shows("Avocado"))
        // A second tap turns the filter off, so unfavourited foods show again.
        app.tap("Favourites")
        assertTrue(app.shows("Avocado"))
    }

    @Test
    fun theSearchFilterAppliesItsFilterAndReturns() {
        openFoods()
        // No screen links to the filter: it is opened at its destination, as the navigation would.
        app.host().navController.navigate(R.id.searchFilterFragment)
        app.settle()
        assertEquals(R.id.searchFilterFragment, app.destination())
        app.tap("Apply")
        assertEquals(R.id.foodSearchFragment, app.destination())
        // The filter comes back through the saved state of the entry now on top, the search list,
        // under search_filter; Apply with nothing changed gives ages 6 and 12.
        val entry = app.host().navController.currentBackStackEntry!!
        assertEquals(listOf(6, 12), entry.savedStateHandle.get<com.calbevan.startsolids.data.model.SearchFilter>("search_filter")!!.ageSuggestionList)
    }

    @Test
    fun aPremiumUserSavesACustomFoodAndSeesItListedFirst() {
        openFoods(premium = true)
        app.tap("Add custom food")
        assertEquals(R.id.customFoodFragment, app.destination())
        app.type("Food name", "Grandma's soup")
        app.tap("Save")
        assertEquals(R.id.foodSearchFragment, app.destination())
        assertTrue(app.shows("Grandma's soup"))
        // A custom food is keyed by its lowercased name, apostrophe kept.
        val saved = store.collection("foods").document(uid).get().result.data!!["grandma's soup"] as Map<*, *>
        // popularityCount is left out of the comparison; every other field must match exactly.
        assertEquals(mapOf("key" to "grandma's soup", "food_name" to "Grandma's soup", "custom_food" to true), saved.filterKeys { it != "popularityCount" })
    }

    @Test
    fun aUserWhoIsNotPremiumGetsThePaywallFromAddCustomFood() {
        openFoods()
        app.tap("Add custom food")
        assertEquals(R.id.paywallFragment, app.destination())
    }

    @Test
    fun aTappedFoodPostsAnActionEqualToAFreshOneForThatFood() {
        openFoods()
        // Taken before the tap, while the search screen is still primary.
        val screen = app.host().childFragmentManager.primaryNavigationFragment as FoodSearchFragment
        app.tap("Banana")
        assertEquals(R.id.foodDetailFragment, app.destination())
        // Its display flags were never set: it compares with them at their default, false.
        assertEquals(NavigationAction.ToDirection(ActionToFoodDetailFragment("banana")), screen.viewModel.state.value!!.value)
    }

    /** Taps the favourite heart of a food's card: the clickable inside the card that shows the food's name. */
    private fun tapHeartOf(food: String) {
        // Starts at the first node whose texts include the name and climbs parents until one is
        // clickable; that node is the card.
        var card = app.nodes().first { food in app.texts(it) }
        while (SemanticsActions.OnClick !in card.config) card = card.parent!!
        // clickables collects every clickable descendant of the card; single() holds only if the
        // heart is the card's one inner clickable.
        fun clickables(n: SemanticsNode): List<SemanticsNode> = n.children.flatMap { listOfNotNull(it.takeIf { SemanticsActions.OnClick in it.config }) + clickables(it) }
        clickables(card).single().config[SemanticsActions.OnClick].action!!()
        app.settle()
    }
}
