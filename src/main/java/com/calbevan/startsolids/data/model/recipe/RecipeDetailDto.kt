/*
 * Holds one recipe's full detail, and every property has a default, so it can be built with no
 * arguments.
 */
package com.calbevan.startsolids.data.model.recipe

/**
 * Unset numbers read as -1 rather than zero, and foodKeyList and the three diet flags may also be
 * null.
 */
data class RecipeDetailDto(
    val recipeKey: String  = "",
    val recipeName: String  = "",
    val saved: Boolean = false,
    val images: List<String>  = emptyList(),
    val video: String  = "",
    val foodKeyList: List<String>? = emptyList(),
    val ageSuggestion: Int = -1,
    val prepTime: Int = -1,
    val cookTime: Int = -1,
    val ingredients: String = "",
    val directions: String  = "",
    val storage: String  = "",
    val howToOffer: String  = "",
    val dairyFree: Boolean? = false,
    val nutFree: Boolean? = false,
    val poopFriendly: Boolean? = false,
    val mealType: String = ""
)
