/*
 * Submit handler that closes the dropdown through the shared expanded state, passes the FoodItem's
 * key to onSubmit, then hides the keyboard.
 */
package foodsearch.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.calbevan.startsolids.scene.foodsearch.FoodItem

internal class SearchSubmitAction(
    private val onSubmit: (String) -> Unit,
    private val viewModel: FoodItem,
    private val keyboard: SoftwareKeyboardController?,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        expanded.value = false
        onSubmit(viewModel.key)
        // Skipped when no controller was given.
        keyboard?.hide()
    }
}
