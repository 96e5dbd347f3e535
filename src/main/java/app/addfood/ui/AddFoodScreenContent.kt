/*
 * Builds the add-food screen as one padded column: a title bar with a back arrow, the food search
 * field, the reaction picker, a date and time row, and a continue button at the bottom. State
 * comes in from the view model, through observed LiveData and its search fields. User input goes
 * back out through small function objects (SearchQueryHandler, SearchSubmitHandler,
 * ReactionSelectHandler) that write into that same view model. Strings come from the fragment, so
 * the fragment must be attached when this composes.
 */
package app.addfood.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.calbevan.startsolids.R
import com.calbevan.startsolids.compose.screen.ButtonGroupType
import com.calbevan.startsolids.compose.screen.DateTimeRow
import foodsearch.ui.FoodSearchField
import com.calbevan.startsolids.compose.screen.TitleBar
import com.calbevan.startsolids.compose.screen.TripleOptionPicker
import com.calbevan.startsolids.scene.food.addfood.AddFoodFragment
import com.calbevan.startsolids.scene.food.addfood.AddFoodViewModel

import uimodel.InputField
import app.ui.label.ContinueButton
import app.ui.label.coloredText

/**
 * Takes both the view model and its fragment: the view model supplies all state and actions, and
 * the fragment supplies strings and navigation.
 */
@Composable
internal fun AddFoodScreenContent(
    viewModel: AddFoodViewModel,
    fragment: AddFoodFragment,
) {
    // UNDEFINED is shown as the reaction until the LiveData emits.
    val reactionName = viewModel.getGroupTypeState().observeAsState(ButtonGroupType.UNDEFINED)
    // Placeholder values shown until the date and time LiveData emit
    val date = viewModel.getDateDisplay().observeAsState(
        InputField("", "", R.drawable.ic_icons_calendar_filled, Color.Unspecified, NoOpAction)
    )
    val time = viewModel.getTimeDisplay().observeAsState(
        InputField("", "", R.drawable.ic_icons_clock_filled, Color.Unspecified, NoOpCallback)
    )
    Column(
        modifier = Modifier.padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TitleBar(
            fragment.getString(R.string.add_food_title),
            showArrow = true,
            onClickArrow = NavigateBackAction(fragment),
        )
        Spacer(modifier = Modifier.height(24.dp))
        // The search field gets the query, the filtered list and the selection as plain values
        // read here. Typing goes to SearchQueryHandler, which filters foodOptions again, and
        // choosing an option goes to SearchSubmitHandler.
        FoodSearchField(
            value = viewModel.searchQuery.value,
            onValueChange = SearchQueryHandler(viewModel),
            onOptionSelected = SearchSubmitHandler(viewModel),
            foodItems = viewModel.foodSearchState.value,
            selectedItem = viewModel.selectedFood.value,
        )
        coloredText(
            fragment.getString(R.string.add_food_title_reaction),
            modifier = Modifier.padding(top = 16.dp),
        )
        TripleOptionPicker(
            selectedReactionName = reactionName as MutableState<ButtonGroupType>,
            reactionChoices = viewModel.choices,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            onSelected = ReactionSelectHandler(viewModel),
        )
        DateTimeRow(date, time)
        // A weight of 1 takes all the leftover column height, which pushes the continue button to
        // the bottom.
        Spacer(modifier = Modifier.weight(1f))
        ContinueButton(viewModel.saveAction)
    }
}
