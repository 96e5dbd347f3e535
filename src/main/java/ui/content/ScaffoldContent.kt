/*
 * Draws the Scaffold body: the current item inside a Box inset by the Scaffold's padding.
 */
package ui.content

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier

@Composable
fun ScaffoldContent(text: String, tag: String, items: Array<Any>, state: MutableIntState, padding: PaddingValues) {
    Box(modifier = Modifier.padding(padding)) {
        // Reading state.intValue here makes this recompose when the index changes; the index must
        // lie within items, for example 0 to 2 for three items.
        student.AndroidUtils.showText(text, tag, arrayOf(items[state.intValue]))
    }
}
