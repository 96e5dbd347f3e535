/*
 * Draws a 36dp circular heart toggle whose icon and tint follow isFavorite, and reports taps
 * through onBookMark. It holds no state of its own, so the caller must change isFavorite for the
 * look to flip.
 */
package app.ui.label

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.calbevan.startsolids.R
import ui.theme.Colors

@Composable
fun FavoriteToggle(
    modifier: Modifier = Modifier,
    borderColor: Color = colorResource(R.color.black_12),
    isFavorite: Boolean = false,
    onBookMark: () -> Unit
) {
    val iconSize = 36.dp

    Surface(
        modifier = modifier
            .size(iconSize, iconSize)
            .clickable { onBookMark() },
        shape = CircleShape,
        color = borderColor
    ) {
        // When isFavorite is true this shows the pink heart tinted Colors.Orange_fg04; when false
        // it shows the grey heart tinted white. Either way the icon is inset 3dp inside the
        // circle.
        Icon(
            painter = painterResource(
                id = if (isFavorite) R.drawable.ic_heart_pink else R.drawable.ic_heart_grey
            ),
            contentDescription = null,
            modifier = Modifier.padding(3.dp),
            tint = if (isFavorite) Colors.Orange_fg04 else Color.White
        )
    }
}
