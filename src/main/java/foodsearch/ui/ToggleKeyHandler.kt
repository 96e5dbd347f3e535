package foodsearch.ui

/**
 * Forwards a recipe key and a flag to [onToggle].
 *
 * @param onToggle Callback that receives the recipe key and the flag
 */
class ToggleKeyHandler(
    val onToggle: (String, Boolean) -> Unit,
) : Function2<String, Boolean, Unit> {
    /**
     * Both arguments pass through unchanged and in the same order.
     */
    override fun invoke(recipeKey: String, p2: Boolean) = onToggle(recipeKey, p2)
}
