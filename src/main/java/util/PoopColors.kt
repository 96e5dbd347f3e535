/*
 * Maps each PoopColor to a fixed swatch. The when has no else, so adding a PoopColor constant
 * stops compilation here until that constant gets a colour.
 */
package util

import androidx.compose.ui.graphics.Color
import enums.PoopColor

/** The swatch colour drawn for a poop colour; INVALID (nothing chosen) is a neutral grey. */
fun PoopColor.color(): Color = when (this) {
    PoopColor.YELLOW -> Color(0xFFE8C547)
    PoopColor.GREEN -> Color(0xFF7A9A3A)
    PoopColor.BROWN -> Color(0xFF8B5A2B)
    PoopColor.REDDISH -> Color(0xFFB5473A)
    PoopColor.BLACK -> Color(0xFF2B2B2B)
    PoopColor.GREY -> Color(0xFFA8A8A8)
    PoopColor.INVALID -> Color(0xFFEDEDED)
}
