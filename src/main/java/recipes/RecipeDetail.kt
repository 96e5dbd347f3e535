/*
 * Holds one recipe's full content for a detail view: its identity, saved flag, images, video,
 * timings and four content sections.
 */
package recipes

/**
 * Ingredients and directions carry a titled list of entries, while storage and howToOffer carry a
 * title with one description text.
 */
data class RecipeDetail(
    val recipeKey: String,
    val recipeName: String,
    val saved: Boolean,
    val topImage: Any?,
    val carouselImages: List<Any?>,
    val video: String,
    val foodKeyList: List<String>?,
    val ageSuggestion: String,
    val prepTime: Int,
    val cookTime: Int,
    val ingredients: RecipeSectionVertical,
    val directions: RecipeSectionVertical,
    val storage: RecipeSectionHorizontal,
    val howToOffer: RecipeSectionHorizontal
)
