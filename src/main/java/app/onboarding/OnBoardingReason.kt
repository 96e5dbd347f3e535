/*
 * Draws an onboarding question as a title and a subtitle, then one tappable card per entry of
 * state.reasonItemList, highlighting cards whose key maps to true in state.reasonsChecked. The
 * screen keeps no selection state of its own: a tap reports the option key and the opposite of its
 * shown state through onAnswerSelected. The caller must then supply updated state before the
 * highlight changes.
 */
package app.onboarding

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import models.OnBoardingReasonState
import app.util.logScreenView

@Composable
fun OnBoardingReason(
    state: OnBoardingReasonState,
    onAnswerSelected: (String, Boolean) -> Unit
) {
    val context = LocalContext.current
    // Keyed on Unit, the effect runs once each time the screen enters composition, so
    // recompositions caused by selection changes do not log the view again.
    LaunchedEffect(Unit) { logScreenView(context, "onboarding_reason") }

    Column {
        Text(
            text = state.title,
            style = MaterialTheme.typography.subtitle1
        )

        Text(
            text = state.subTitle,
            style = MaterialTheme.typography.subtitle1,
            modifier = Modifier.padding(bottom = 16.dp)
        )

        // A key absent from reasonsChecked gives null, and null == true is false, so unknown keys
        // render as unselected.
        state.reasonItemList.forEach { option ->
            val isSelected = state.reasonsChecked[option.key] == true

            val cardColor = if (isSelected) MaterialTheme.colors.primary.copy(alpha = 0.5f)
            else MaterialTheme.colors.onSurface.copy(alpha = 0.12f)
            // Despite its name, textColor fills the row background: a faint primary tint when
            // selected, the plain background colour otherwise.
            val textColor = if (isSelected) MaterialTheme.colors.primary.copy(alpha = 0.12f) else MaterialTheme.colors.background

            val borderStroke = BorderStroke(1.dp, cardColor)

            Card(
                modifier = Modifier.padding(top = 8.dp),
                shape = MaterialTheme.shapes.small,
                border = borderStroke
            ) {
                // Keying on isSelected rebuilds the handler whenever the selection flips, so each
                // tap sends the current opposite value. For example, an unselected card sends
                // (key, true), and after the state updates it sends (key, false).
                val onClick = remember(onAnswerSelected, option, isSelected) {
                    ReasonOptionClick(onAnswerSelected, option, isSelected)
                }
                // clickable comes before padding in the chain, so the padded area is part of the
                // tap target.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color = textColor, shape = RectangleShape)
                        .clickable(onClick = onClick)
                        .padding(horizontal = 16.dp, vertical = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = option.label,
                    )
                }
            }
        }
    }
}
