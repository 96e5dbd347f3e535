/*
 * Shows tagged text through AndroidUtils with an empty argument array.
 */
package ui.content

import androidx.compose.runtime.Composable
import student.AndroidUtils

@Composable
fun FormattedText(text: String, tag: String) {
    AndroidUtils.showText(text, tag, arrayOf())
}
