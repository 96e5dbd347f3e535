/*
 * Draws one clickable settings entry on a white surface as wide as its parent: an icon and a title
 * on the left, a right-pointing arrow at the far end, and a divider underneath. Callers pass
 * resource ids rather than strings, so the icon, its accessibility text and the title are looked
 * up from resources each time the row is composed. The whole surface receives the click, so a tap
 * anywhere on the entry runs onClick. The icons use the theme's primary color and the title uses
 * the body1 style at 20.sp.
 */
package app.settings.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Material's Surface overload that takes onClick is marked experimental, which is why this opt-in
 * is needed.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
public fun SettingsRow(
    iconRes: Int,
    descriptionRes: Int,
    titleRes: Int,
    onClick: () -> Unit,
): Unit {
    // The icon and title sit 16.dp apart, from the 8.dp spacer plus the title's own 8.dp start
    // padding. The weighted spacer takes all leftover width and pushes the arrow to the end of the
    // row. The arrow has no content description, so screen readers pass over it. The divider is
    // the Column's second child, so it sits below the row inside the same padded surface.
    Surface(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp)
            .padding(horizontal = 16.dp),
        color = Color.White,
        content = {
            Column(
                content = {
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                        content = {
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                content = {
                                    Icon(
                                        painter = painterResource(iconRes),
                                        contentDescription = stringResource(descriptionRes),
                                        modifier = Modifier.size(24.dp),
                                        tint = MaterialTheme.colors.primary
                                    )
                                    Spacer(modifier = Modifier.width(8.dp))
                                    Text(
                                        text = stringResource(titleRes),
                                        modifier = Modifier
                                            .padding(start = 8.dp)
                                            .padding(vertical = 12.dp),
                                        fontSize = 20.sp,
                                        textAlign = TextAlign.Start,
                                        overflow = TextOverflow.Ellipsis,
                                        style = MaterialTheme.typography.body1
                                    )
                                }
                            )
                            Spacer(modifier = Modifier.weight(1f))
                            Icon(
                                imageVector = Icons.Rounded.KeyboardArrowRight,
                                contentDescription = null,
                                tint = MaterialTheme.colors.primary
                            )
                        }
                    )
                    Divider()
                }
            )
        }
    )
}
