/*
 * Full-width, centered row with 8 dp padding that shows leading content next to a white,
 * link-styled label; tapping the label runs action.
 */
package foodsearch.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calbevan.startsolids.R
import components.LeadingContent
import ui.theme.LinkTextStyle

@Composable
fun SignInButton(
    loggedIn: Boolean,
    action: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Comes first in the row, ahead of the label.
        LeadingContent()
        // Shows the logout string when loggedIn is true and the sign-up/log-in string otherwise;
        // only this text, not the row, is clickable, and the same action runs in both states.
        Text(
            text = stringResource(if (loggedIn) R.string.logout else R.string.sign_up_login_in),
            modifier = Modifier.clickable(onClick = action),
            color = Color.White,
            style = LinkTextStyle
        )
    }
}
