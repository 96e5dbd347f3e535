/*
 * Lays out paywall offers as a vertical stack of white, bordered cards, each showing the offer's
 * header and subtitle. Tapping a card hands the offer's package to onOfferTapped through
 * OfferTapAction. Optional 12dp gaps separate consecutive cards.
 */
package app.ui.label

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.revenuecat.purchases.Package
import paywall.Offer

/**
 * The order of offerList sets the order of the cards; an empty list yields just the padded, empty
 * column.
 */
@Composable
fun OffersSection(
    modifier: Modifier = Modifier,
    offerList: List<Offer>,
    onOfferTapped: (Package) -> Unit,
    showDividers: Boolean = true,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
    ) {
        // The index is used only to tell whether an offer is the last one, for spacing.
        offerList.forEachIndexed { index, offer ->
            CompositionLocalProvider {
                // Modifier order matters here: the white background and the 3dp rounded border
                // come before the 8dp padding, so the text sits inset from the border. Each card
                // is at least 70dp tall.
                Column(
                    modifier = Modifier
                        .background(Color.White)
                        .border(BorderStroke(3.dp, MaterialTheme.colors.secondary), RoundedCornerShape(8.dp))
                        .fillMaxWidth()
                        .defaultMinSize(minHeight = 70.dp)
                        .padding(8.dp)
                        .fillMaxHeight()
                        .clickable(onClick = OfferTapAction(onOfferTapped, offer)),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // A null header becomes an empty string, so the Text is still composed rather
                    // than left out; the subtitle below follows the same rule.
                    val packageHeader = offer.header ?: ""
                    Text(
                        text = packageHeader,
                        modifier = Modifier.padding(start = 4.dp),
                        fontSize = 20.sp,
                        fontWeight = FontWeight(530),
                        style = MaterialTheme.typography.body1
                    )
                    val packageSubtitle = offer.subtitle ?: ""
                    Text(
                        text = packageSubtitle,
                        modifier = Modifier.padding(start = 4.dp),
                        fontSize = 20.sp,
                        fontWeight = FontWeight(530),
                        style = MaterialTheme.typography.body1
                    )
                }
                // Spacing only between offers, not after the last one
                if (showDividers && index < offerList.lastIndex) {
                    // With three offers lastIndex is 2, so spacers follow only indices 0 and 1;
                    // setting showDividers to false removes them all.
                    Spacer(Modifier.height(12.dp))
                }
            }
        }
    }
}
