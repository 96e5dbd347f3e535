/*
 * Pairs a section type and title with entries, which may include nulls.
 */
package recipes

data class RecipeSectionVertical (
    val type: RecipeSectionType,
    val title: String,
    val values: List<String?>
)
