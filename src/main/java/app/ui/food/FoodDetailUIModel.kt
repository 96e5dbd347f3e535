package app.ui.food

/**
 * Display values for the food detail screen.
 *
 * @property key Food identifier.
 * @property name Food name.
 * @property category Food category.
 * @property isFavorite Whether the food is marked as favorite.
 * @property ageSuggestion Suggested age for the food.
 * @property commonAllergen Common allergen information.
 * @property nutritionRating Nutrition rating.
 * @property poopFriendly Poop-friendliness information.
 * @property image Image of the food.
 */
data class FoodDetailUIModel(
    val key: String,
    val name: String,
    val category: String,
    val isFavorite: Boolean,
    val ageSuggestion: String,
    val commonAllergen: String,
    val nutritionRating: Int,
    val poopFriendly: String,
    val image: Int,
)

/** The same food with its favourite flag set to [isFavorite]. */
fun FoodDetailUIModel.withFavorite(isFavorite: Boolean) = copy(isFavorite = isFavorite)
