package uimodel

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

/**
 * A picker field (date or time): its label, the shown value, the icon at its start with the
 * icon's colour, and what a tap does.
 */
data class InputField(
    val label: String,
    val text: String,
    @DrawableRes val iconStartResource: Int,
    val color: Color,
    val onClick: () -> Unit,
)
