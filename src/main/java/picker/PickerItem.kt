package picker

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

/** A labelled picker row: its title, the chosen value shown as subtitle, an icon, and what a tap opens. */
data class PickerItem(
    val title: String,
    val subtitle: String,
    @DrawableRes val iconResource: Int,
    val iconColor: Color,
    val onClick: () -> Unit,
)
