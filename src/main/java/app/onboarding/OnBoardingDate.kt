package app.onboarding

import analytics.Analytics
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import picker.PickerItem

@Composable
fun OnBoardingDate(birthDateField: PickerItem) {
    // Log event
    val context = LocalContext.current
    // Keyed on Unit, so the event logs once each time this step enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        Analytics.logEvent(context, "onboarding_birth")
    }
    val focusManager = LocalFocusManager.current
    val interactionSource = releaseTapSource(birthDateField.onClick)

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Read-only in effect: onValueChange discards typed input, so the value only changes
        // through the caller's onClick (on a click action, or a touch's release).
        TextField(
            value = birthDateField.subtitle,
            onValueChange = {},
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .clickable {
                    // Focus is cleared before onClick so the field does not stay focused during
                    // the handoff.
                    focusManager.clearFocus()
                    birthDateField.onClick()
                },
            label = { Text(birthDateField.title) },
            interactionSource = interactionSource
        )
    }
}

/**
 * The interaction source of a read-only text field that opens a picker. A touch goes to the text
 * field itself, which takes it (focus, keyboard) before clickable sees it; the touch's release is
 * a tap on the field, so it clears the focus and runs onTap too.
 */
@Composable
fun releaseTapSource(onTap: () -> Unit): MutableInteractionSource {
    val focusManager = LocalFocusManager.current
    val tap by rememberUpdatedState(onTap)
    val source = remember { MutableInteractionSource() }
    LaunchedEffect(source) {
        source.interactions.collect {
            if (it is PressInteraction.Release) {
                focusManager.clearFocus()
                tap()
            }
        }
    }
    return source
}
