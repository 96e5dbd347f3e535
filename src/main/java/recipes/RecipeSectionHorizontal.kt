/*
 * Pairs a section title with a single description text.
 */
package recipes

data class RecipeSectionHorizontal(
    val title: String,
    val desc: String
)
