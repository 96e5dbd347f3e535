package app.ui.fonts

import androidx.compose.ui.text.font.DeviceFontFamilyName
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight

/** The app's typeface (the device's sans-serif) at the given weight. */
fun appFont(weight: FontWeight): Font = Font(DeviceFontFamilyName("sans-serif"), weight)
