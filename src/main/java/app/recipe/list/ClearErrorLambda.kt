/*
 * Dismiss handler for the error dialog; clearing errorMessage lets the recipe grid draw again.
 */
package app.recipe.list

import com.calbevan.startsolids.scene.recipe.list.RecipeListViewModel

class ClearErrorLambda(private val viewModel: RecipeListViewModel) : () -> Unit {
    override fun invoke() { viewModel.errorMessage.value = null }
}
