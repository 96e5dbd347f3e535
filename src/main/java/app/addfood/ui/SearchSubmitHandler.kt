/*
 * Passes the chosen option's text to the view model's selectFood when the user picks a search
 * result.
 */
package app.addfood.ui

import com.calbevan.startsolids.scene.food.addfood.AddFoodViewModel

internal class SearchSubmitHandler(
    private val viewModel: AddFoodViewModel,
) : (String) -> Unit {
    override fun invoke(text: String) {
        viewModel.selectFood(text)
    }
}
