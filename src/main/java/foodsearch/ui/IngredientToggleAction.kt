package foodsearch.ui

/**
 * Passes the recipe key of [item] and the opposite of its saved state
 * to [onToggle].
 *
 * @param onToggle Callback for recipe state changes
 * @param item Recipe item to toggle
 */
class IngredientToggleAction(
    val onToggle: (String, Boolean) -> Unit,
    val item: recipes.RecipeListItem,
) : Function0<Unit> {
    /**
     * item.saved is read on every call, so the negation follows its current value.
     */
    override fun invoke(): Unit = onToggle(item.recipeKey, !item.saved)
}
