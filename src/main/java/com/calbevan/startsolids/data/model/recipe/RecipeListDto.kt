/*
 * Describes a recipe listing as three named carousels and one named list of recipe summaries.
 */
package com.calbevan.startsolids.data.model.recipe

/**
 * Each name defaults to empty but may still be null, and each list defaults to empty.
 */
data class RecipeListDto(
    val firstCarouselName: String? = "",
    val firstCarousel: List<RecipeListItemDto> = arrayListOf(),
    val secondCarouselName: String? = "",
    val secondCarousel: List<RecipeListItemDto> = arrayListOf(),
    val thirdCarouselName: String? = "",
    val thirdCarousel: List<RecipeListItemDto> = arrayListOf(),
    val firstListName: String? = "",
    val firstList: List<RecipeListItemDto> = arrayListOf()
)
