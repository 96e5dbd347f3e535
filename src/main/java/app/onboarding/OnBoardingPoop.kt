package app.onboarding

import analytics.Analytics
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calbevan.startsolids.R
import enums.PoopColor
import enums.PoopType
import com.calbevan.startsolids.scene.onboarding.OnBoardingViewModel
import foodsearch.ui.ColorPicker
import foodsearch.ui.DateTimeRow
import foodsearch.ui.PoopPreview
import foodsearch.ui.TypePicker
import app.ui.label.coloredText
import picker.PickerItem
import androidx.compose.ui.graphics.Color

/**
 * Displays the poop step in the onboarding process, allowing users to select color, type, and time.
 * @param viewModel The ViewModel that holds the state for the onboarding process.
 */
@Composable
fun OnBoardingLatestPoop(viewModel: OnBoardingViewModel) {
    val context = LocalContext.current
    // Log event
    LaunchedEffect(Unit) {
        Analytics.logEvent(context, "onboarding_poop")
    }
    // INVALID shows until the LiveData emits. The cast succeeds only if the returned State is a
    // MutableState at runtime.
    val colorState = viewModel.colorSelection.observeAsState(PoopColor.INVALID) as MutableState<PoopColor>
    val typeState = viewModel.consistencySelection.observeAsState(PoopType.INVALID) as MutableState<PoopType>

    // Placeholder rows with empty value and label and a no-op click, shown until the view model
    // emits real items.
    val dateItem = viewModel.dateItem.observeAsState(
        PickerItem("", "", R.drawable.ic_icons_calendar_filled, Color.Unspecified, {})
    )
    val timeItem = viewModel.timeItem.observeAsState(
        PickerItem("", "", R.drawable.ic_icons_clock_filled, Color.Unspecified, {})
    )

    // Explanation
    val reason = stringResource(R.string.onboarding_poop_reason)
    Text(
        text = reason,
        modifier = Modifier.padding(top = 16.dp),
        style = MaterialTheme.typography.h5
    )

    // Preview of the selected poop
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 32.dp, bottom = 32.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Reflects both selections on every recomposition, including INVALID before anything is
        // chosen.
        PoopPreview(
            colorState.value,
            typeState.value,
            modifier = Modifier.height(80.dp)
        )

    }

    // Colors picker
    coloredText(stringResource(R.string.poop_color_title),modifier = Modifier.padding(top = 16.dp,bottom = 8.dp))
    ColorPicker(colorState = colorState.value,
        action = {color->  if (viewModel.consistencySelection.value != null) {
            // Continue is enabled only if a type was ever set (non-null). The color is stored
            // either way, after the flag.
            viewModel.uiState = viewModel.uiState.copy(canContinue = true)
        }
        viewModel.colorSelection.value = color }

    )

    // Types picker
    coloredText(stringResource(R.string.poop_type_title),modifier = Modifier.padding(top = 16.dp,bottom = 8.dp))
    TypePicker(

    colorState.value,
        typeState.value,
        action = {type->
            if (viewModel.colorSelection.value != null) {
                // Mirrors the color picker: Continue is enabled only if a color was ever set, and
                // the type is stored regardless.
                viewModel.uiState = viewModel.uiState.copy(canContinue = true)
            }
            viewModel.consistencySelection.value = type
        })

    // Date & Time selectors
    DateTimeRow(dateItem, timeItem)

}
