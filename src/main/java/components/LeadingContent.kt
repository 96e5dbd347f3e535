/*
 * A single decorative composable: the icon has no content description, so accessibility services
 * skip it.
 */
package components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.calbevan.startsolids.R

/** The account icon shown before the sign-in / log-out label. */
@Composable
fun LeadingContent() {
    // Padding follows size, so the 4dp end gap comes out of the 24dp box and the drawn icon is
    // 20dp wide.
    Icon(
        painter = painterResource(id = R.drawable.ic_profile),
        contentDescription = null,
        modifier = Modifier.size(24.dp).padding(end = 4.dp),
        tint = MaterialTheme.colors.primary
    )
}
