package app.ui.nav

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.events.CustomFoodEventUIModel
import foodsearch.ui.InitialLetterBox

/**
 * Renders a custom food event as a 50 dp initial-letter box built from mainDescription.
 */
class TrackerItemLambda(val item: CustomFoodEventUIModel) {
    @Composable
    operator fun invoke() {
        InitialLetterBox(
            item.mainDescription,
            modifierBox = Modifier
                .size(50.dp)
        )
    }
}
