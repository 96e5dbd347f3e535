/*
 * Draws the update food screen as one padded column: a title bar, the food name field, a triple
 * option picker, the date and time row, and then the continue button. Each shown value comes from
 * the view model's LiveData through observeAsState, so the screen recomposes whenever that data
 * emits. User actions go back to the view model or the fragment through small function objects.
 */
package app.scene.updatefood

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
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
import uimodel.InputField
import com.calbevan.startsolids.R
import com.calbevan.startsolids.compose.screen.ButtonGroupType
import com.calbevan.startsolids.compose.screen.DateTimeRow
import com.calbevan.startsolids.compose.screen.FoodNameField
import com.calbevan.startsolids.compose.screen.TitleBar
import com.calbevan.startsolids.compose.screen.TripleOptionPicker
import com.calbevan.startsolids.scene.food.updatefood.UpdateFoodFragment
import com.calbevan.startsolids.scene.food.updatefood.UpdateFoodViewModel

@Composable
fun UpdateFoodContent(model: UpdateFoodViewModel, fragment: UpdateFoodFragment) {
    val title = model.foodTitle.observeAsState("")
    val selected = model.getGroupTypeState().observeAsState(ButtonGroupType.UNDEFINED)
    // Until the date LiveData emits, this field shows empty texts, the calendar icon and an action
    // that does nothing; the time field below follows the same pattern.
    val dateItem = model.getDateDisplay().observeAsState(
        InputField("", "", R.drawable.ic_icons_calendar_filled, Color.Unspecified, NoOpAction)
    )
    val timeItem = model.getTimeDisplay().observeAsState(
        InputField("", "", R.drawable.ic_icons_clock_filled, Color.Unspecified, NoOpCallback)
    )
    Column(
        modifier = Modifier.padding(20.dp)
    ) {
        // The arrow goes back through the fragment's NavController, not through the view model.
        TitleBar(
            title = fragment.getString(R.string.update_food_title),
            showArrow = true,
            onClickArrow = NavigateUpAction(fragment)
        )
        FoodNameField(
            foodTitle = title,
            modifier = Modifier.padding(top = 16.dp)
        )
        coloredText(
            fragment.getString(R.string.add_food_title_reaction), Modifier.padding(top = 16.dp)
        )
        // onSelected passes each picked choice to selectGroupType; the observed State is cast to
        // MutableState before the picker receives it.
        TripleOptionPicker(
            selectedReactionName = selected as MutableState<ButtonGroupType>,
            reactionChoices = model.choices,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            onSelected = UpdateFoodSelectionHandler(model)
        )
        DateTimeRow(
            dateItem = dateItem,
            timeItem = timeItem
        )
        // weight(1f) takes the column's leftover height, which pushes the continue button to the
        // bottom.
        Spacer(modifier = Modifier.weight(1f))
        ContinueButton(
            data = model.updateButton
        )
    }
}
