/*
 * A composable wrapper that renders the screen through RecipeListFragment.renderScreen with the
 * stored flags, always with the lowest bit set; for example, 4 becomes 5.
 */
package app.recipe.list

import androidx.compose.runtime.Composable
import com.calbevan.startsolids.scene.recipe.list.RecipeListFragment
import com.calbevan.startsolids.scene.recipe.list.RecipeListViewModel

class RecipeListContentLambda(private val fragment: RecipeListFragment, private val viewModel: RecipeListViewModel, private val changedFlags: Int) {
    @Composable operator fun invoke() { RecipeListFragment.Companion.renderScreen(fragment, viewModel, changedFlags or 1) }
}
