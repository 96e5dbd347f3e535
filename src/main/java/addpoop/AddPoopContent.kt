/*
 * Draws the add-poop screen from AddPoopViewModel: colour, type, date and time are observed as
 * LiveData, and a title, a preview, colour and type pickers, the date and time row and a continue
 * button are laid out top to bottom. Picker taps go to the view model through the select handlers.
 * The preview and pickers show whatever the observed LiveData holds, so they change when it emits
 * and recompose only the parts that read the new value.
 */
package addpoop

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.label.ContinueButton
import app.ui.label.coloredText
import picker.PickerItem as PickerFieldState
import com.calbevan.startsolids.R
import enums.PoopColor
import enums.PoopType
import com.calbevan.startsolids.scene.poop.addpoop.AddPoopFragment
import com.calbevan.startsolids.scene.poop.addpoop.AddPoopViewModel
import foodsearch.ui.ColorPicker
import foodsearch.ui.DateTimeRow
import foodsearch.ui.PoopPreview
import com.calbevan.startsolids.compose.screen.TitleBar
import foodsearch.ui.TypePicker

class AddPoopContent(
    private val vm: AddPoopViewModel,
    private val f: AddPoopFragment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // INVALID is the value until the LiveData first emits, so PoopPreview and both pickers
        // receive it on the first frame.
        val color = vm.selectedColor.observeAsState(PoopColor.INVALID) as MutableState<PoopColor>
        val type = vm.selectedType.observeAsState(PoopType.INVALID) as MutableState<PoopType>
        // Placeholder until dateField emits: empty texts, no tint, and a no-op callback, so
        // tapping before the first value does nothing.
        val date = vm.dateField.observeAsState(
            PickerFieldState("", "", R.drawable.ic_icons_calendar_filled, Color.Unspecified, NoOpDateClickAction)
        )
        // Same placeholder shape as the date field, with the clock icon and its own no-op.
        val time = vm.timeField.observeAsState(
            PickerFieldState("", "", R.drawable.ic_icons_clock_filled, Color.Unspecified, NoOpTimeClickAction)
        )
        // All sections sit inside 20 dp of padding and stack from the top, left aligned.
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Back is hidden and wired to a no-op, so this title bar never navigates.
            TitleBar(title = f.getString(com.calbevan.startsolids.R.string.add_poop_title), showArrow = false, onClickArrow = NoOpAction)
            // The row only centres the preview, with 32 dp above and below it.
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 32.dp, bottom = 32.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Reads both observed values, so a new colour or type recomposes the preview.
                PoopPreview(poopColor = color.value, poopType = type.value)
            }
            // Section titles come from string resources through the fragment, each 16 dp below the
            // section above and 8 dp above its picker.
            coloredText(
                text = f.getString(com.calbevan.startsolids.R.string.poop_color_title),
                modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
            )
            // The highlighted colour is the observed one; taps go to a PoopColorSelectHandler,
            // created anew on each recomposition with the same view model.
            ColorPicker(colorState = color.value, action = PoopColorSelectHandler(vm))
            coloredText(
                text = f.getString(com.calbevan.startsolids.R.string.poop_type_title),
                modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
            )
            // The type picker also takes the colour, so a colour change recomposes it too.
            TypePicker(colorState = color.value, typeState = type.value, action = PoopTypeSelectHandler(vm))
            // State objects are passed rather than their values, so DateTimeRow performs the reads
            // itself.
            DateTimeRow(dateText = date, timeText = time)
            // Takes the leftover height, pushing the continue button to the bottom of the Column.
            Spacer(Modifier.weight(1f))
            // addButton is handed over directly rather than observed in this function.
            ContinueButton(data = vm.addButton)
        }
    }
}
