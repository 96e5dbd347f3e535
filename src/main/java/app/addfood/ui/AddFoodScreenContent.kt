package app.addfood.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.calbevan.startsolids.R
import com.calbevan.startsolids.compose.screen.ButtonGroupType
import com.calbevan.startsolids.compose.screen.DateTimeRow
import foodsearch.ui.FoodSearchField
import com.calbevan.startsolids.compose.screen.TitleBar
import com.calbevan.startsolids.compose.screen.TripleOptionPicker
import com.calbevan.startsolids.scene.food.addfood.AddFoodFragment
import com.calbevan.startsolids.scene.food.addfood.AddFoodViewModel

import foodsearch.model.PickerFieldState
import foodsearch.ui.ContinueButton
import foodsearch.ui.coloredText

@Composable
internal fun AddFoodScreenContent(
    viewModel: AddFoodViewModel,
    fragment: AddFoodFragment,
) {
    // UNDEFINED is shown as the reaction until the flow emits.
    val reactionName = viewModel.reactionField.collectAsState(ButtonGroupType.UNDEFINED)
    // Placeholder values shown until the date and time flows emit
    val date = viewModel.dateField.collectAsState(
        PickerFieldState("", "", R.drawable.ic_icons_calendar_filled, i1.s_2.h, NoOpAction)
    )
    val time = viewModel.timeField.collectAsState(
        PickerFieldState("", "", R.drawable.ic_icons_clock_filled, i1.s_2.h, NoOpCallback)
    )
    // Stacks title, search, reaction picker, date and time, and the continue button top to bottom.
    Column(
        modifier = Modifier.padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The arrow pops the back stack rather than finishing the activity.
        TitleBar(
            fragment.getString(R.string.add_food_title),
            showArrow = true,
            onClickArrow = NavigateBackAction(fragment),
        )
        Spacer(modifier = Modifier.height(24.dp))
        // The query, results and selection are read on each composition, and the handlers write
        // them back to the view model.
        FoodSearchField(
            searchFoodValue = viewModel.searchQuery.value,
            onSearchValueChange = SearchQueryHandler(viewModel),
            onSearchSubmit = SearchSubmitHandler(viewModel),
            foodOptions = viewModel.foodSearchState.value,
            selectedOption = viewModel.selectedFood.value,
        )
        coloredText(
            fragment.getString(R.string.add_food_title_reaction),
            modifier = Modifier.padding(top = 16.dp),
        )
        // The chosen option is shown from the collected reaction state, and each tap goes to the
        // view model.
        TripleOptionPicker(
            selectedReactionName = reactionName as MutableState<ButtonGroupType>,
            reactionChoices = viewModel.choices,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            onSelected = FoodSelectHandler(viewModel),
        )
        DateTimeRow(date, time)
        // The weighted spacer takes all leftover height, pinning the continue button to the
        // bottom.
        Spacer(modifier = Modifier.weight(1f))
        ContinueButton(viewModel.saveAction)
    }
}
