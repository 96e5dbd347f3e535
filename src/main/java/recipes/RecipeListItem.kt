/*
 * Summarises one recipe for rows in carousels and lists.
 */
package recipes

/**
 * smallImage has no default and must always be given; prepTime and cookTime default to -1, and
 * saved is the only var, so it can change in place.
 */
data class RecipeListItem(
        val recipeKey: String = "",
        val recipeName: String = "",
        val smallImage: Any,
        val smallImageDownloadable: String? = null,
        val foodKeyList: List<String>? = listOf(),
        val ageSuggestion: String = "",
        val prepTime: Int = -1,
        val cookTime: Int = -1,
        val hasVideo: Boolean? = false,
        var saved: Boolean = false,
        val isFree: Boolean = false
)
