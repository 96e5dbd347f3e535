package ui.content

import androidx.compose.material.ExtendedFloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState

/**
 * Advances the index that ScaffoldContent reads; with 3 items, clicks give 1, 2, 0.
 */
@Composable
fun CycleHost(state: MutableIntState, items: Array<Any>) {
    ExtendedFloatingActionButton(
        onClick = {
            // Step to the next item, wrapping around at the end
            state.intValue = (state.intValue + 1) % items.size
        },
        text = ButtonContents.nextButton
    )
}
