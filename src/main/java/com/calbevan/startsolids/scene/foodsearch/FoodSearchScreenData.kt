/*
 * Search screen state whose lists and alert message all default to null.
 */
package com.calbevan.startsolids.scene.foodsearch

data class FoodSearchScreenData(
    val customFoodList: List<FoodItem.Custom>? = null,
    val foodList: List<FoodItem.Other>? = null,
    val alertMessage: String? = null
)
