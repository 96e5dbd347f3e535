/*
 * Defines a light Material colour palette and applies it, with Typography and Shapes, through
 * MaterialTheme so composables inside read these values from the theme.
 */
package ui.theme

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object AppTheme {
    /**
     * Primary colours come from Colors; onBackground and onSurface share one value, so text
     * looks the same on both.
     */
    val colors = Colors(
        primary = ui.theme.Colors.primary,
        primaryVariant = ui.theme.Colors.primaryVariant,
        secondary = Color(0xFF03DAC6),
        secondaryVariant = Color(0xFF018786),
        background = Color.White,
        surface = Color.White,
        error = Color(0xFFB00020),
        onPrimary = Color.White,
        onSecondary = Color(0xFF232323),
        onBackground = ui.theme.Colors.onSurface,
        onSurface = ui.theme.Colors.onSurface,
        onError = Color.White,
        isLight = true
    )

    /**
     * Call at the root of the UI tree; only composables inside content see these colours,
     * typography and shapes.
     */
    @Composable
    fun ThemedContent(content: @Composable () -> Unit) {
        MaterialTheme(
            colors = colors,
            typography = Typography,
            shapes = Shapes,
            content = content
        )
    }
}
