package app.util

import com.calbevan.startsolids.R
import com.calbevan.startsolids.application.SafelyApp
import com.calbevan.startsolids.scene.foodsearch.FoodItem
import extensions.getImageResource
import extensions.getStringResource

object FoodItemMapper {
    fun toFoodItem(map: HashMap<String, Any?>, key: String, isFavorite: Boolean): FoodItem.CustomFood {
        // A missing or non-String "food_name" throws here, and an empty name throws at first();
        // neither is caught.
        val name = map["food_name"] as String
        // Category is the lowercased first letter, e.g. "Apple" gives "a".
        return FoodItem.CustomFood(
            key = key,
            category = name.first().lowercaseChar().toString(),
            name = name,
            isFavorite = isFavorite
        )
    }

    fun toFoodDetail(context: SafelyApp, map: HashMap<String, Any?>, key: String): FoodItem.OtherFood {
        val foodType = map["foodType"] as String
        // Missing "favorite" or "popularityCount" default to false and 0. A popularity above Int
        // range wraps in toInt(). An ageSuggestion of 6 gives "6 " plus the months suffix.
        return FoodItem.OtherFood(
            name = context.getString(context.getStringResource(key)),
            category = context.getString(context.getStringResource(foodType)),
            key = key,
            foodType = foodType,
            isFavorite = map["favorite"] as? Boolean ?: false,
            age = "${map["ageSuggestion"]} ${context.getString(R.string.months_plus_short)}",
            imageRes = context.getImageResource(key),
            popularityCount = (map["popularityCount"] as? Long ?: 0L).toInt()
        )
    }
}
