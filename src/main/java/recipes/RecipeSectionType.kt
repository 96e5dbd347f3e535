/*
 * Two constants: Ingredients has ordinal 0 and Directions ordinal 1.
 */
package recipes

/**
 * Which list a vertical recipe section holds; directions are drawn as numbered steps.
 */
enum class RecipeSectionType {
    Ingredients,
    Directions
}
