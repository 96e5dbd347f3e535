/*
 * Draws a stool colour and consistency picker as rows of circular buttons, plus a round preview
 * and an initial-letter badge. The picker functions hold no state: the parent passes the current
 * selection down and gets each tap back through `action`, then recomposes with the new value. A
 * button counts as selected only when its own value equals the passed state, so exactly one button
 * in each row is enlarged and ringed, or none if the state matches no button.
 */
package foodsearch.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.fonts.appFont
import enums.PoopColor
import enums.PoopType
import ui.theme.Colors
import util.color

/**
 * Circular colour swatch filled with `poopColor.color()`. A tap reports this swatch's own colour
 * and never changes the selection itself.
 */
@Composable
fun ColorButton(
    poopColor: PoopColor,
    poopState: PoopColor,
    action: (PoopColor) -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier.composed {
            // The caller's modifier comes first, so its settings apply ahead of this chain. For
            // example, with `poopState` GREEN the GREEN swatch is 58dp with a 2dp white ring, and
            // every other swatch is 42dp.
            size(if (poopState == poopColor) 58.dp else 42.dp)
                .clip(CircleShape)
                .background(poopColor.color())
                .border(
                    if (poopState == poopColor) 2.dp else 0.dp,
                    // A 0dp border is still drawn as a hairline, so an unselected ring is clear.
                    if (poopState == poopColor) Color.White else Color.Transparent,
                    CircleShape
                )
                .clickable { action(poopColor) }
        }
    )
}


/**
 * Shows the item name's first character, lowercased, centred in the caller's box. The name must be
 * non-empty, because `first()` throws on an empty string.
 */
@Composable
fun InitialLetterBox(itemName: String, modifierBox: Modifier) {
    Box(
        modifier = modifierBox,
        contentAlignment = Alignment.Center
    ) {

        Text(text = itemName.first().lowercaseChar().toString(), color = Colors.Black, fontSize = 40.sp, fontFamily = FontFamily(appFont(FontWeight.Bold)))
    }
}

/**
 * One evenly spaced, full-width row of colour swatches that passes `action` to each swatch
 * unchanged.
 */
@Composable
fun ColorPicker(
    colorState: PoopColor, modifier: Modifier = Modifier, action: (it: PoopColor) -> Unit
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // These six colours are the only ones offered, and INVALID is not among them. The order of
        // the calls is the left-to-right order on screen.
        ColorButton(PoopColor.YELLOW, colorState, action)
        ColorButton(PoopColor.GREEN, colorState, action)
        ColorButton(PoopColor.BROWN, colorState, action)
        ColorButton(PoopColor.REDDISH, colorState, action)
        ColorButton(PoopColor.BLACK, colorState, action)
        ColorButton(PoopColor.GREY, colorState, action)

    }
}


/**
 * Consistency button drawn on the standard button background. Its label comes from the type's
 * string resource.
 */
@Composable
fun PoopTypeButton(
    poopColor: PoopColor,
    poopType: PoopType,
    poopTypeState: PoopType,
    action: (PoopType) -> Unit
) {
    // A selected button grows from 48dp to 58dp and gains a 2dp white ring, so the selection
    // changes both its size and its outline.
    Box(
        modifier = Modifier
            .background(Colors.ButtonBackground, CircleShape)
            .size(if (poopType == poopTypeState) 58.dp else 48.dp)
            .border(
                if (poopType == poopTypeState) 2.dp else 0.dp,
                if (poopType == poopTypeState) Color.White else Color.Transparent,
                CircleShape
            )
            .clickable { action(poopType) },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(poopType.labelRes),
            modifier = Modifier.padding(4.dp),
            color = Color.DarkGray,
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )
    }
}


/**
 * Circle filled with the chosen colour and showing the type's label. Here `modifier` styles the
 * label text (4dp padding by default), while `innerModifier` sizes the circle (100dp by default).
 */
@Composable
fun PoopPreview(
    poopColor: PoopColor,
    poopType: PoopType,
    fontSize: TextUnit = 20.sp,
    modifier: Modifier = Modifier.padding(4.dp),
    innerModifier: Modifier = Modifier
        .size(100.dp)
) {
    // An invalid color falls back to the default button background
    Box(
        modifier = innerModifier.background(
            if (poopColor != PoopColor.INVALID) poopColor.color() else Colors.ButtonBackground,
            CircleShape
        ),
        contentAlignment = Alignment.Center
    ) {


        // The column holds only the label, and the box centres it within the circle.
        Column {
            Text(
                text = stringResource(poopType.labelRes),
                modifier = modifier,
                color = Color.DarkGray,
                fontSize = fontSize,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Full-width row of consistency buttons, evenly spaced and centred vertically. Each tap reports
 * its type through `action`.
 */
@Composable
fun TypePicker(
    colorState: PoopColor, typeState: PoopType, action: (it: PoopType) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Five types are offered, in this left-to-right order.
        PoopTypeButton(colorState, PoopType.MUCUS, typeState, action)
        PoopTypeButton(colorState, PoopType.RUNNY, typeState, action)
        PoopTypeButton(colorState, PoopType.NORMAL_SOLID, typeState, action)
        PoopTypeButton(colorState, PoopType.VERY_SOLID, typeState, action)
        PoopTypeButton(colorState, PoopType.LITTLE_BALL, typeState, action)

    }
}
