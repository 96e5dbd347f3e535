/*
 * Builds FoodItem values from raw maps: custom foods read their name from the map, while other
 * foods resolve name, category and image from resources looked up by key.
 */
package app.util

import com.calbevan.startsolids.R
import com.calbevan.startsolids.application.SafelyApp
import com.calbevan.startsolids.scene.foodsearch.FoodItem
import util.AppUtils

object FoodItemMapper {
    /**
     * A missing or non-String food_name throws, as does an empty name.
     */
    fun toFoodItem(map: Map<String, Any?>, key: String, isFavorite: Boolean): FoodItem.Custom {
        val name = map["food_name"] as String
        // The initial letter is the lowercased first letter, e.g. "Apple" gives "a".
        return FoodItem.Custom(
            key = key,
            initialLetter = name.first().lowercaseChar().toString(),
            name = name,
            isFavorite = isFavorite
        )
    }

    fun toFoodDetail(context: SafelyApp, map: Map<String, Any?>, key: String): FoodItem.Other {
        val foodType = map["foodType"] as String
        // Missing favorite or popularityCount default to false and 0; an ageSuggestion of 6 gives
        // "6 " plus the short months-plus string.
        return FoodItem.Other(
            name = context.getString(AppUtils.getStringResource(context, key)),
            category = context.getString(AppUtils.getStringResource(context, foodType)),
            key = key,
            foodTypeKey = foodType,
            isFavorite = map["favorite"] as? Boolean ?: false,
            ageSuggestion = "${map["ageSuggestion"]} ${context.getString(R.string.months_plus_short)}",
            image = AppUtils.getImageResource(context, key),
            popularityCount = (map["popularityCount"] as? Long ?: 0L).toInt()
        )
    }
}
