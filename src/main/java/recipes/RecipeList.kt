/*
 * Groups recipe summaries into three named carousels and one named list.
 */
package recipes

/**
 * Every field defaults to an empty name or an empty list, so calling RecipeList() with no
 * arguments yields an empty collection.
 */
data class RecipeList(
        val firstCarouselName: String = "",
        val firstCarousel: List<RecipeListItem> = arrayListOf(),
        val secondCarouselName: String = "",
        val secondCarousel: List<RecipeListItem> = arrayListOf(),
        val thirdCarouselName: String = "",
        val thirdCarousel: List<RecipeListItem> = arrayListOf(),
        val firstListName: String = "",
        val firstList: List<RecipeListItem> = arrayListOf(),
)
