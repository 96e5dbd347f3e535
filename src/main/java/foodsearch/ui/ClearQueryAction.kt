/*
 * Callback that collapses the shared expanded flag, then passes an empty string to onSelect.
 */
package foodsearch.ui

import androidx.compose.runtime.MutableState

internal class ClearQueryAction(
    private val onSelect: (String) -> Unit,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        expanded.value = false
        onSelect("")
    }
}
