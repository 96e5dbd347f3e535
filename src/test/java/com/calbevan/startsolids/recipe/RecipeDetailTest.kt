/*
 * Signs in, opens the Recipes tab and taps a free recipe, then checks the detail screen's texts.
 * It then toggles the bookmark twice, reading users/{uid}.favoriteRecipes from Firestore after
 * each tap, and goes back to the list. Buttons without text are found among Compose semantics
 * nodes with hasText, which also looks inside children. tapNode runs a node's click action and
 * settles the app before anything is read.
 */
package com.calbevan.startsolids.recipe

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import com.calbevan.startsolids.AppDriver
import com.calbevan.startsolids.R
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A recipe's detail as a signed-in user opens it from the Recipes tab: recipe_detail_en/{key} from Firestore. */
@RunWith(RobolectricTestRunner::class)
class RecipeDetailTest {
    private val app = AppDriver()
    private val store get() = FirebaseFirestore.getInstance()
    private lateinit var uid: String

    @Before
    fun signUp() {
        // The uid is kept so favorites can read this user's document.
        uid = app.newAccount()
    }

    @Test
    fun aFreeRecipeShowsItsIngredientsAndDirectionsItsBookmarkIsSavedAndBackReturnsToTheList() {
        app.start().signIn("mum@mail.com", "secret1")
        // The bottom bar item shares the destination's id, so clicking it opens the list.
        app.activity.requireViewById<View>(R.id.recipeListFragment).performClick()
        app.settle()
        // The first recipe of a carousel is free.
        app.tap("Avocado banana mash")
        assertEquals(R.id.recipeDetailFragment, app.destination())
        listOf("Avocado banana mash", "6 months+", "5 min", "0 min", "Ingredients", "avocado", "banana", "Directions",
            "Wash and cook the ingredients until soft.", "Mash or cut into strips.", "Serve warm.")
            .forEach { assertTrue(it, app.shows(it)) }

        // The text-less buttons: back, then the bookmark.
        val (back, bookmark) = app.nodes().filter { SemanticsActions.OnClick in it.config && !hasText(it) }
        tapNode(bookmark)
        assertEquals(mapOf("avocado_banana_mash" to true), favorites())
        // The bookmark is found again as the second text-less clickable, instead of reusing the
        // node taken before the first tap.
        tapNode(app.nodes().filter { SemanticsActions.OnClick in it.config && !hasText(it) }[1])
        // Removing the bookmark keeps the key with false instead of deleting it.
        assertEquals(mapOf("avocado_banana_mash" to false), favorites())

        tapNode(back)
        assertEquals(R.id.recipeListFragment, app.destination())
        assertTrue(app.shows("First tastes"))
    }

    /**
     * A node counts as having text if it or any descendant does, so a card whose label sits in a
     * child is still excluded from the text-less buttons.
     */
    private fun hasText(n: SemanticsNode): Boolean = app.texts(n).isNotEmpty() || n.children.any { hasText(it) }

    private fun tapNode(n: SemanticsNode) {
        n.config[SemanticsActions.OnClick].action!!()
        app.settle()
    }

    /**
     * The cast throws if the user document has no favoriteRecipes map.
     */
    private fun favorites(): Map<*, *> =
        store.collection("users").document(uid).get().result["favoriteRecipes"] as Map<*, *>
}
