/*
 * Holds the data for one recipe row in a list. Every property has a default, so an instance can be
 * built with no arguments. Only saved can be changed after construction.
 */
package com.calbevan.startsolids.data.model.recipe

data class RecipeListItemDto(
    val recipeKey: String = "",
    val recipeName: String = "",
    val smallImage: String = "",
    val smallImageDownloadable: String = "",
    val foodKeyList: List<String>? = emptyList(),
    val ageSuggestion: Int = -1,
    val poopFriendly: Boolean = false,
    val nutFree: Boolean = false,
    val dairyFree: Boolean = false,
    val difficulty: String = "",
    val hasVideo: Boolean? = false,
    var saved : Boolean = false
)
