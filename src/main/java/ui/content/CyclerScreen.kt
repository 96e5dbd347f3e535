/*
 * Shows one item at a time. The floating button advances a shared index, and the body shows the
 * item at that index.
 */
package ui.content

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember

@Composable
fun CyclerScreen(items: Array<Any>, text: String, tag: String) {
    // remember keeps the index across recompositions, and the starting value of 0 requires items
    // to be non-empty.
    val state = remember {
        mutableIntStateOf(0)
    }
    Scaffold(
        floatingActionButton = {
            CycleHost(state, items)
        },
        content = { padding ->
            ScaffoldContent(text, tag, items, state, padding)
        }
    )
}
