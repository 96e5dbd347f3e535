/*
 * Draws text in the app's text colour with an explicit size, weight and line height; only modifier
 * has a default.
 */
package app.ui.text

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import ui.theme.Colors

/** Body text in the app's text colour, at the given size, weight and line height. */
@Composable
fun CustomText(
    modifier: Modifier = Modifier,
    text: String,
    fontSize: TextUnit,
    fontWeight: FontWeight,
    lineHeight: TextUnit,
    style: TextStyle,
) {
    // The explicit size, weight and line height override the matching fields of style, since
    // Material Text prefers direct arguments over the style.
    Text(
        text = text,
        modifier = modifier,
        color = Colors.textColor,
        fontSize = fontSize,
        fontWeight = fontWeight,
        lineHeight = lineHeight,
        style = style,
    )
}
