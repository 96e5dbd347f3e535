package app.ui.food

/**
 * A callback that ignores the key and flag it receives.
 */
object NoOpStringBooleanLambda : (String, Boolean) -> Unit {
    /**
     * Paired with showFavorite = false in the related-recipes row.
     */
    override fun invoke(key: String, isFavorite: Boolean) {
        // Intentionally does nothing.
    }
}
