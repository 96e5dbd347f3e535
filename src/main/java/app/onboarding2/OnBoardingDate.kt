package app.onboarding2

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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import picker.PickerItem

@Composable
fun OnBoardingDate(timeButtonData: PickerItem) {
    // Log event
    val context = LocalContext.current
    // Keyed on Unit, so the event logs once each time this step enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        Analytics.logEvent(context, "onboarding_birth")
    }
    val focusManager = LocalFocusManager.current
    // A touch goes to the text field itself, which takes it (focus, keyboard) before clickable
    // sees it; its release is a tap on the field, so it opens the picker too.
    val interactionSource = remember { MutableInteractionSource() }
    LaunchedEffect(interactionSource, timeButtonData) {
        interactionSource.interactions.collect {
            if (it is PressInteraction.Release) {
                focusManager.clearFocus()
                timeButtonData.onClick()
            }
        }
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Read-only in effect: onValueChange discards typed input, so the value only changes
        // through the caller's onClick (on a click action, or a touch's release).
        TextField(
            value = timeButtonData.subtitle,
            onValueChange = {},
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .clickable {
                    // Focus is cleared before onClick so the field does not stay focused during
                    // the handoff.
                    focusManager.clearFocus()
                    timeButtonData.onClick()
                },
            label = { Text(timeButtonData.title) },
            interactionSource = interactionSource
        )
    }
}
