/*
 * Draws a paywall screen entirely from a PaywallState, top to bottom: a restore link and close
 * icon, the title, an optional animation, the app icon beside a checklist of benefits, the
 * purchasable offers, and terms and privacy links. The composable keeps no state of its own apart
 * from the scroll position. Each tap is passed straight to a lambda from the caller, so restoring,
 * dismissing, buying and opening legal pages all happen outside this code. All of the content sits
 * in one vertically scrolling column inside AppTheme.ThemedContent, so it can still be reached on
 * short screens.
 */
package app.paywall

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calbevan.startsolids.R
import com.revenuecat.purchases.Package
import app.util.LottieAnimationHost
import app.ui.fonts.appFont
import app.ui.label.OffersSection
import paywall.PaywallState
import ui.theme.AppTheme
import theme.bg
import theme.checkTint
import theme.iconTint

/**
 * Callers must supply the restore, cancel and offer handlers. The terms and privacy handlers
 * default to empty lambdas, so those links do nothing when tapped unless handlers are passed in.
 */
@Composable
fun PaywallContent(
    state: PaywallState,
    onRestoreAction: () -> Unit,
    onCancelAction: () -> Unit,
    onOfferTapped: (Package) -> Unit,
    onTermsAction: () -> Unit = {},
    onPrivacyAction: () -> Unit = {}
) {


    // Everything is wrapped in the app theme, so the MaterialTheme colors and typography read
    // below come from AppTheme rather than the platform defaults.
    AppTheme.ThemedContent {

        // both content section
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(bg)
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // action section: restore + cancel action
            Row(
                modifier = Modifier.padding(top = 32.dp)
            ) {

                // The restore link is styled like the legal links at the bottom (primary color,
                // bold app font, underline) but at 18sp instead of 14sp. Its text comes from the
                // state rather than a string resource.
                Text(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .clickable {
                            onRestoreAction()
                        },
                    text = state.restoreLabel,
                    color = MaterialTheme.colors.primary,
                    fontSize = 18.sp,
                    fontFamily = FontFamily(appFont(FontWeight.Bold)),
                    textDecoration = TextDecoration.Underline,
                    style = MaterialTheme.typography.caption
                )

                // This weighted spacer takes all the free width in the row, pushing the close icon
                // to the right edge while the restore link stays on the left.
                Spacer(modifier = Modifier.weight(1f))

                // The close icon's drawable is read from state.cancelIcon, so the caller chooses
                // the image. The 40dp size is also its touch area, because clickable is applied
                // after size.
                Icon(
                    painterResource(id = state.cancelIcon), "",
                    modifier = Modifier
                        .size(40.dp)
                        .clickable {
                            onCancelAction()
                        }, tint = iconTint
                )
            }

            Text(
                text = state.title,
                fontWeight = FontWeight.Black
            )

            // The animation block is skipped entirely when state.animation is null, and no space
            // is reserved for it.
            state.animation?.let {
                // The animation is given a fixed 400 by 200 dp box whatever the screen width.
                LottieAnimationHost(it, Modifier.size(400.dp, 200.dp))
            }

            // logo section
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {

                Image(
                    painter = painterResource(id = R.drawable.app_icon_transparant),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .padding(end = 16.dp)
                        .size(100.dp, 100.dp)
                )

                // benefit section
                Column(
                ) {

                    // Each string in exclusiveList gets its own row with a check icon. An empty
                    // list leaves the column beside the logo empty.
                    state.exclusiveList.forEach { exclusive ->
                        Row(
                            modifier = Modifier.padding(top = 16.dp),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The 2dp downward offset moves only the drawn icon and does not
                            // change its layout slot, so the icon lines up lower against the 20sp
                            // text without affecting the row's height.
                            Icon(
                                painterResource(id = R.drawable.ic_checked_circle), "",
                                modifier = Modifier
                                    .size(16.dp, 16.dp)
                                    .offset(y = 2.dp),
                                checkTint
                            )

                            Text(
                                text = exclusive,
                                modifier = Modifier.padding(start = 4.dp),
                                fontSize = 20.sp,
                                style = MaterialTheme.typography.body1
                            )
                        }
                    }
                }
            }

            Spacer(modifier = Modifier.weight(3f))

            // offers section
            OffersSection(
                modifier = Modifier.padding(horizontal = 16.dp),
                offerList = state.offerList,
                onOfferTapped = {
                    onOfferTapped(it)
                }
            )

            Spacer(modifier = Modifier.weight(1f))

            // terms section
            Row(
                modifier = Modifier.padding(top = 8.dp, bottom = 32.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The terms and privacy texts come from string resources rather than the state, so
                // they are the same on every paywall.
                Text(
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .clickable {
                            onTermsAction()
                        },
                    text = stringResource(id = R.string.paywall_terms),
                    color = MaterialTheme.colors.primary,
                    fontSize = 14.sp,
                    fontFamily = FontFamily(appFont(FontWeight.Bold)),
                    textDecoration = TextDecoration.Underline,
                    style = MaterialTheme.typography.caption
                )

                // This separator has no click handler. Only the two labels on either side of it
                // respond to taps.
                Text(
                    text = "|",
                    color = MaterialTheme.colors.primary,
                    fontSize = 14.sp,
                    fontFamily = FontFamily(appFont(FontWeight.Bold)),
                    style = MaterialTheme.typography.caption
                )
                // The 24dp end padding is applied before clickable, so it is part of the privacy
                // link's tap area, which therefore extends to the right of the visible text.
                Text(
                    modifier = Modifier
                        .padding(start = 8.dp, end = 24.dp)
                        .clickable {
                            onPrivacyAction()
                        },
                    text = stringResource(id = R.string.paywall_privacy),
                    color = MaterialTheme.colors.primary,
                    fontSize = 14.sp,
                    fontFamily = FontFamily(appFont(FontWeight.Bold)),
                    textDecoration = TextDecoration.Underline,
                    style = MaterialTheme.typography.caption
                )

            }

        }


    }
}
