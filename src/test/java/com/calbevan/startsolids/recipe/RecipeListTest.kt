/*
 * Exercises the recipe list through Compose semantics. Each test makes an account, optionally
 * changes recipe_list/en, the user document or the purchases state, and then calls openRecipes to
 * sign in and open the Recipes tab. Helpers find controls by their place in the tree, not by
 * label: the saved filter is the first text-less clickable, a card's heart is the first clickable
 * under the card, and the clear button is the first clickable under the search field. Every action
 * ends with settle, and nodes are looked up again after each one because the screen changes.
 * Favourites are read back from users/{uid}.
 */
package com.calbevan.startsolids.recipe

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import com.calbevan.startsolids.AppDriver
import com.calbevan.startsolids.R
import com.calbevan.startsolids.data.model.recipe.RecipeListDto
import com.google.firebase.firestore.FirebaseFirestore
import com.revenuecat.purchases.Purchases
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The Recipes tab as a signed-in user reaches it: recipe_list/en from Firestore, the first recipe of
 * each carousel free (Remote Config free_recipe_count), bookmarks in users/{uid}.favoriteRecipes.
 */
@RunWith(RobolectricTestRunner::class)
class RecipeListTest {
    private val app = AppDriver()
    private val store get() = FirebaseFirestore.getInstance()
    private lateinit var uid: String

    @Before
    fun signUp() {
        // Only the account is made here, because some tests change Firestore before openRecipes
        // signs in.
        uid = app.newAccount()
    }

    @Test
    fun theCarouselsShowAndABookmarkedRecipeIsTheOneUnderSaved() {
        openRecipes()
        listOf("First tastes", "Avocado banana mash", "Sweet potato puree", "Finger foods", "Salmon broccoli bites")
            .forEach { assertTrue(it, app.shows(it)) }

        // The bookmark is written under the recipe's key, not under its shown name.
        tapNode(heartOf("Sweet potato puree"))
        assertEquals(mapOf("sweet_potato_puree" to true), favorites())
        tapNode(savedFilter())
        assertTrue(app.shows("Sweet potato puree"))
        // With the saved filter on, only bookmarked recipes show and the carousel titles go.
        assertFalse(app.shows("Avocado banana mash"))
        assertFalse(app.shows("First tastes"))

        // Under saved, the heart takes the bookmark off, and a second tap puts it back.
        tapNode(heartOf("Sweet potato puree"))
        // The recipe still shows under the filter after losing its bookmark, or heartOf below
        // would find no card for the second tap.
        assertEquals(false, favorites()["sweet_potato_puree"])
        tapNode(heartOf("Sweet potato puree"))
        assertEquals(true, favorites()["sweet_potato_puree"])

        // The filter's heart again: the carousels are back.
        tapNode(savedFilter())
        assertTrue(app.shows("First tastes"))
        assertTrue(app.shows("Avocado banana mash"))
    }

    @Test
    fun searchMatchesNamesAndFoodKeysInAnyCaseAndClearBringsTheCarouselsBack() {
        openRecipes()
        // A food key: only salmon broccoli bites has egg.
        search("EGG")
        assertEquals(listOf("Salmon broccoli bites"), recipesShown())
        // A part of a name.
        search("oatm")
        assertEquals(listOf("Apple oatmeal"), recipesShown())
        search("pizza")
        // No match leaves no cards at all.
        assertEquals(emptyList<String>(), recipesShown())
        // An empty query is no filter.
        search("")
        assertTrue(app.shows("First tastes"))

        search("banana")
        assertEquals(listOf("Avocado banana mash"), recipesShown())
        // The clear button is the first clickable inside the search field's node.
        tapNode(clearButton())
        assertTrue(app.shows("First tastes"))
        assertTrue(app.shows("Search recipes or foods"))
    }

    @Test
    fun aListThatDoesNotLoadShowsTheErrorAndTryAgainLoadsIt() {
        val list = store.collection("recipe_list").document("en")
        // The seeded list is read first so it can be restored after the failure; the !! fails if
        // nothing was seeded.
        val seeded = list.get().result.toObject(RecipeListDto::class.java)!!
        // With the document gone the list cannot load, and the error dialog opens.
        list.delete()
        openRecipes()
        val dialog = ShadowDialog.getLatestDialog()
        val texts = app.nodes(dialog.window!!.decorView).flatMap { app.texts(it) }
        // The dialog holds exactly these two texts, in this order.
        assertEquals(listOf("Foods could not be loaded. Please check your connection and try again.", "Try again"), texts)
        assertFalse(app.shows("Avocado banana mash"))

        list.set(seeded)
        // The search starts from the node with the Try again text and climbs to its clickable
        // ancestor; parent!! throws if there is none.
        var button = app.nodes(dialog.window!!.decorView).first { "Try again" in app.texts(it) }
        while (SemanticsActions.OnClick !in button.config) button = button.parent!!
        tapNode(button)
        // Retrying closes the dialog and loads the restored list.
        assertFalse(dialog.isShowing)
        assertTrue(app.shows("Avocado banana mash"))
    }

    @Test
    fun aRecipeWhoseImageIsNotInTheBucketIsListedWithoutItsImage() {
        val list = store.collection("recipe_list").document("en")
        val seeded = list.get().result.toObject(RecipeListDto::class.java)!!
        // Every first-carousel recipe gets the image name gone.png, which the bucket does not
        // hold.
        list.set(seeded.copy(firstCarousel = seeded.firstCarousel.map { it.copy(smallImage = "gone.png") }))
        openRecipes()
        assertTrue(app.shows("Avocado banana mash"))
    }

    @Test
    fun aLockedRecipeOpensThePaywallUntilTheStoreSaysTheUserIsPremium() {
        openRecipes()
        // The second recipe of a carousel is locked.
        app.tap("Sweet potato puree")
        assertEquals(R.id.paywallFragment, app.destination())
        // Back from the paywall returns to the list.
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.settle()
        assertEquals(R.id.recipeListFragment, app.destination())

        // After the store marks the user premium, the same tap opens the detail without reopening
        // the list.
        Purchases.sharedInstance.markPremiumForTests()
        app.tap("Sweet potato puree")
        assertEquals(R.id.recipeDetailFragment, app.destination())
        assertTrue(app.shows("sweet potato"))
    }

    @Test
    fun aPremiumUserOpensALockedRecipe() {
        // Only the user document's premium flag is set, and the store is untouched.
        store.collection("users").document(uid).update("isPremiumUser", true)
        openRecipes()
        app.tap("Sweet potato puree")
        assertEquals(R.id.recipeDetailFragment, app.destination())
        assertTrue(app.shows("sweet potato"))
    }

    // ---- the user's steps ----

    private fun openRecipes() {
        app.start().signIn("mum@mail.com", "secret1")
        app.activity.requireViewById<View>(R.id.recipeListFragment).performClick()
        app.settle()
        // Every test starts from here, so a failed sign-in or tab switch fails at this check.
        assertEquals(R.id.recipeListFragment, app.destination())
    }

    private fun search(text: String) {
        // The first node that takes SetText is the search field, and its action replaces the whole
        // query.
        app.nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        app.settle()
    }

    private fun tapNode(n: SemanticsNode) {
        n.config[SemanticsActions.OnClick].action!!()
        app.settle()
    }

    private fun hasText(n: SemanticsNode): Boolean = app.texts(n).isNotEmpty() || n.children.any { hasText(it) }

    /** The heart at the top of the title bar: the saved-only filter. */
    private fun savedFilter() = app.nodes().first { SemanticsActions.OnClick in it.config && !hasText(it) }

    /** The heart on the first card showing [name]. */
    private fun heartOf(name: String): SemanticsNode {
        // Starts from the first node with exactly that text and climbs to the card's clickable;
        // parent!! throws if there is none.
        var card = app.nodes().first { name in app.texts(it) }
        while (SemanticsActions.OnClick !in card.config) card = card.parent!!
        return clickableInside(card)
    }

    /** The first clickable node under [n]. */
    private fun clickableInside(n: SemanticsNode): SemanticsNode {
        // A direct clickable child wins; otherwise each child is searched in turn, depth first,
        // and the first hit is returned.
        fun find(n: SemanticsNode): SemanticsNode? =
            n.children.firstOrNull { SemanticsActions.OnClick in it.config } ?: n.children.firstNotNullOfOrNull(::find)
        // The !! throws if nothing under n takes clicks.
        return find(n)!!
    }

    /** The search field's clear button. */
    private fun clearButton() = clickableInside(app.nodes().first { SemanticsActions.SetText in it.config })

    /** The recipe names of the cards on screen. */
    private fun recipesShown() = app.nodes().filter { SemanticsActions.OnClick in it.config && SemanticsActions.SetText !in it.config && hasText(it) }
        .map { app.texts(it.children.first { c -> app.texts(c).isNotEmpty() }).first() }

    private fun favorites(): Map<*, *> =
        store.collection("users").document(uid).get().result["favoriteRecipes"] as Map<*, *>
}
