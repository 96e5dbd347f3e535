/*
 * Shows tagged text through AndroidUtils, passing a shallow copy of the items array.
 */
package ui.content

import androidx.compose.runtime.Composable
import student.AndroidUtils

@Composable
fun ArrayText(text: String, tag: String, items: Array<Any>) {
    AndroidUtils.showText(text, tag, items.copyOf())
}
