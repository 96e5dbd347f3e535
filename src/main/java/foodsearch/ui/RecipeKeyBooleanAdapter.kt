/*
 * Passes each recipe key and new value unchanged to the wrapped callback.
 */
package foodsearch.ui

internal class RecipeKeyBooleanAdapter(
    private val onToggle: (String, Boolean) -> Unit
) : (String, Boolean) -> Unit {
    override fun invoke(recipeKey: String, newValue: Boolean) {
        onToggle(recipeKey, newValue)
    }
}
