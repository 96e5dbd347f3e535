/*
 * Renders plan-selection buttons and a full-width continue button from PlanData. PlanButton only
 * reports its ButtonType through onSelect and reads the shared buttonGroupState to decide
 * highlighting. The caller must therefore write the chosen type into that state.
 */
package app.ui.label

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import foodsearch.ui.ButtonType
import androidx.compose.ui.res.stringResource
import plan.PlanData
import ui.theme.Colors

@Composable
fun PlanButton(
    data: PlanData,
    onSelect: (ButtonType) -> Unit = {},
    buttonType: ButtonType,
    buttonGroupState: MutableState<ButtonType>,
    modifier: Modifier = Modifier
) {

    // A button is highlighted when its buttonType equals buttonGroupState.value. It then uses
    // data.colors.selected with white text; otherwise it uses the unselected theme colors.
    Button(
        onClick = { onSelect(buttonType) },
        modifier = modifier
            .padding(8.dp)
            .defaultMinSize(minHeight = 40.dp),
        shape = RoundedCornerShape(40.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = if (buttonType == buttonGroupState.value) data.colors.selected else Colors.unselectedButton,
            contentColor = if (buttonType == buttonGroupState.value) Color.White else Colors.unselectedButtonText
        ),
    ) {
        TextOfButtonWithAnnotations(stringResource(data.label))
    }
}

/**
 * Styling is fixed here; only data supplies the behaviour and the text.
 */
@Composable
fun ContinueButton(
    data: PlanData,
    modifier: Modifier = Modifier
) {

    // The click goes straight to data.onContinue, and the label comes from the same data.label
    // string resource that PlanButton uses.
    Button(
        onClick = data.onContinue,
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 50.dp),
        shape = RoundedCornerShape(50.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Colors.continueButton,
            contentColor = Color.White
        ),
    ) {
        TextOfButtonWithAnnotations(stringResource(data.label))
    }
}
