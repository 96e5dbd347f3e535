/*
 * Reacts to a favourite change: true posts navigation to the recipe detail for the stored key, and
 * false restores the model's default state.
 */
package app.ui.food

import com.calbevan.startsolids.scene.food.detail.FoodDetailViewModel

class FavoriteChangedCallback(
    private val model: FoodDetailViewModel,
    private val key: String,
) : (Boolean) -> Unit {

    override fun invoke(isFavorite: Boolean) {
        if (isFavorite) {
            model.postState(
                ActionToRecipeDetailFragment(key),
            )
        } else {
            model.showDefaultState()
        }
    }
}
