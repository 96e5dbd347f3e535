package com.calbevan.startsolids.scene.foodsearch

/**
 * Both variants expose key and name through the base type, so callers can read them without
 * checking which subtype they hold.
 */
sealed class FoodItem(open val key: String, open val name: String) {
    /**
     * Represents a food item that is not a custom one.
     * Carries its category, food type, age suggestion, image and popularity count.
     */
    data class Other(
        override val name: String,
        val category: String,
        override val key: String,
        val foodTypeKey: String,
        val isFavorite: Boolean,
        val ageSuggestion: String,
        val image: Int,
        val popularityCount: Int,
    ) : FoodItem(key, name)

    /**
     * Represents a custom food item.
     * Custom foods carry only minimal details (key, initial letter, name).
     */
    data class Custom(
        override val key: String,
        val initialLetter: String,
        override val name: String,
        val isFavorite: Boolean,
    ) : FoodItem(key, name)
}
