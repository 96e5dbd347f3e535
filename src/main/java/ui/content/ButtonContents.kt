/*
 * Holds shared composable button content; nextButton renders the label "Next".
 */
package ui.content

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object ButtonContents {
    val nextButton: @Composable () -> Unit = {
        Text("Next")
    }
}
