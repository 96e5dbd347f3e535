/*
 * Builds the update-poop screen. It observes the view model's colour, type, date and time LiveData
 * as Compose state. It lays these out in one padded column, from the title bar down to the
 * continue button, and passes picker choices back through small function objects built around the
 * view model.
 */
package updatepoop

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calbevan.startsolids.R
import com.calbevan.startsolids.scene.poop.updatepoop.UpdatePoopFragment
import com.calbevan.startsolids.scene.poop.updatepoop.UpdatePoopViewModel
import foodsearch.ui.ColorPicker
import foodsearch.ui.DateTimeRow
import foodsearch.ui.PoopPreview
import com.calbevan.startsolids.compose.screen.TitleBar
import foodsearch.ui.TypePicker
import app.ui.label.ContinueButton
import app.ui.label.coloredText
import enums.PoopColor
import enums.PoopType
import androidx.compose.ui.graphics.Color
import picker.PickerItem as DateItem

/**
 * observeAsState subscribes with the composition's LocalLifecycleOwner, so new values arrive only
 * while that owner is at least STARTED.
 */
@Composable
fun UpdatePoopContent(viewModel: UpdatePoopViewModel, fragment: UpdatePoopFragment) {
    // Reads INVALID until the view model's live data emits a color; the same applies to type
    // below.
    val poopColor by viewModel.poopColorLiveData.observeAsState(PoopColor.INVALID)
    val poopType by viewModel.poopTypeLiveData.observeAsState(PoopType.INVALID)
    // The date and time rows receive the observed states themselves, not their current values
    val dateItem = viewModel.dateItemLiveData.observeAsState(DateItem("", "", R.drawable.ic_icons_calendar_filled, Color.Unspecified, NoOpCalendarClickLambda))
    // Until a value arrives, each row shows empty texts with its own icon and a click that does
    // nothing.
    val timeItem = viewModel.timeItemLiveData.observeAsState(DateItem("", "", R.drawable.ic_icons_clock_filled, Color.Unspecified, NoOpClockClickLambda))

    // The 20.dp padding applies to all four sides, so every child below is inset from the edges.
    Column(Modifier.padding(20.dp)) {
        TitleBar(fragment.getString(R.string.update_poop_title), true, NavigateBackLambda(fragment))

        Row(Modifier.fillMaxWidth().padding(top = 32.dp, bottom = 32.dp), horizontalArrangement = Arrangement.Center) {
            // Both delegated values are read here, so a change in colour or type recomposes this
            // content with a new preview.
            PoopPreview(poopColor, poopType)
        }

        coloredText(fragment.getString(R.string.poop_color_title), Modifier.padding(top = 16.dp, bottom = 8.dp))
        // The highlighted swatch comes only from the observed poopColor; the chosen colour goes to
        // OnPoopColorSelectedFunction, which is built around the view model.
        ColorPicker(poopColor, action = OnPoopColorSelectedFunction(viewModel))

        coloredText(fragment.getString(R.string.poop_type_title), Modifier.padding(top = 16.dp, bottom = 8.dp))
        // The type picker gets the current color as well as the type.
        TypePicker(poopColor, poopType, OnPoopTypeSelectedFunction(viewModel))

        // Passing State objects moves the reads into DateTimeRow, so a date or time change
        // recomposes that row and not this whole function.
        DateTimeRow(dateItem, timeItem)

        // The weighted spacer takes all leftover height, which keeps the continue button at the
        // bottom of the column.
        Spacer(Modifier.weight(1f))

        ContinueButton(viewModel.updateButton)
    }
}
