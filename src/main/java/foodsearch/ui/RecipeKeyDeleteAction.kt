/*
 * Function object that forwards a recipe key and filled flag unchanged to onRecipeDelete.
 */
package foodsearch.ui

internal class RecipeKeyDeleteAction(
    private val onRecipeDelete: (String, Boolean) -> Unit
) : (String, Boolean) -> Unit {
    override fun invoke(recipeKey: String, filled: Boolean) {
        onRecipeDelete(recipeKey, filled)
    }
}
