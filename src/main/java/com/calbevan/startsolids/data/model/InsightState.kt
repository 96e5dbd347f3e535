/*
 * Models what an insight view shows: a type, title and description, with ShowFoodInsight adding
 * the list of related food items.
 */
package com.calbevan.startsolids.data.model

import com.calbevan.startsolids.data.enums.InsightType
import com.calbevan.startsolids.scene.foodsearch.FoodItem

sealed class InsightState(
    val insightType: InsightType,
    val title: String,
    val description: String
) {
    class ShowFoodInsight(
        insightType: InsightType,
        title: String,
        description: String,
        val foodList: List<FoodItem>
    ) : InsightState(insightType, title, description)
}
