/*
 * Compose text helpers that wrap Material Text with fixed typography. One is a styled label whose
 * size and alignment follow a compact flag, one is a bold caption, and one is a colored label that
 * defaults to the secondary color. Each sets zero letter spacing and no decoration. Each passes
 * the caller's modifier through, so layout stays with the caller.
 */
package app.ui.label

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import ui.theme.Colors

// ---- STYLED ----
@Composable
fun styledText(
    text: String,
    compact: Boolean,
    modifier: Modifier = Modifier,
    color: Color = Colors.textColor,
) {
    // When compact is true, text is 18sp and start-aligned; otherwise it is 22sp and centered.
    // Line height stays 24sp in both cases.
    androidx.compose.material.Text(
        text = text,
        modifier = modifier,
        fontSize = if (compact) 18.sp else 22.sp,
        color = color,
        fontStyle = FontStyle.Normal,
        fontWeight = FontWeight.Medium,
        letterSpacing = 0.sp,
        textDecoration = TextDecoration.None,
        textAlign = if (compact) TextAlign.Start else TextAlign.Center,
        lineHeight = 24.sp
    )
}

// ---- CAPTION ----
@Composable
fun captionText(
    text: String,
    modifier: Modifier = Modifier,
) {
    // No color is passed, so Material Text's default content color applies here rather than
    // Colors.textColor.
    androidx.compose.material.Text(
        text = text,
        modifier = modifier,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 20.sp,
        letterSpacing = 0.sp,
        textDecoration = TextDecoration.None,
        textAlign = TextAlign.Start
    )
}

// ---- COLORED ----
@Composable
fun coloredText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Colors.Secondary,
) {
    // Same 14sp size as the caption, but with medium weight and a taller 22sp line height.
    androidx.compose.material.Text(
        text = text,
        modifier = modifier,
        fontSize = 14.sp,
        fontStyle = FontStyle.Normal,
        fontWeight = FontWeight.Medium,
        lineHeight = 22.sp,
        letterSpacing = 0.sp,
        textDecoration = TextDecoration.None,
        textAlign = TextAlign.Start,
        color = color
    )
}
