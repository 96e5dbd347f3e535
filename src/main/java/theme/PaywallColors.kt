package theme

import androidx.compose.ui.graphics.Color

/** The paywall's colours: its light background, the benefit check marks and the cancel icon. */
val bg = Color(0xFFFFF8E1)
val checkTint = ui.theme.Colors.primary
val iconTint = Color(0xFF5A5A5A)
