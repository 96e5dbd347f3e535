/*
 * Shows the given label as a plain Text with no styling of its own.
 */
package app.ui.label

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/** The label text of the plan and continue buttons. */
@Composable
fun TextOfButtonWithAnnotations(text: String) {
    Text(text = text)
}
