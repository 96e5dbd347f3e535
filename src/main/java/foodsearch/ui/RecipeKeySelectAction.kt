/*
 * Function object that forwards a recipe key and filled flag unchanged to onRecipeSelect.
 */
package foodsearch.ui

internal class RecipeKeySelectAction(
    private val onRecipeSelect: (String, Boolean) -> Unit
) : (String, Boolean) -> Unit {
    override fun invoke(recipeKey: String, filled: Boolean) {
        onRecipeSelect(recipeKey, filled)
    }
}
