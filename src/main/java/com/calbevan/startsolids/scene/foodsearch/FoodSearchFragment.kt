/*
 * Draws the Foods tab in Compose inside a data-binding layout: onInitialize installs the themed
 * content, and FoodSearchScreen renders the view model's screenData and Compose state. Every user
 * action is a small handler object built around the view model, which changes that state. The
 * screen then recomposes with the new list, query or heart. The search grid appears only after the
 * first load, and an alert message in the data is shown as a dialog over it.
 */
package com.calbevan.startsolids.scene.foodsearch

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.databinding.FoodSearchBinding
import app.scene.args.BaseFoodSearchFragment
import app.scene.args.fetchFoodListContinuation
import com.calbevan.startsolids.R
import foodsearch.ui.FoodSearchGrid
import kotlinx.coroutines.launch
import ui.theme.AppTheme

/**
 * The Foods tab: the food catalogue with its search field, favourite hearts and favourites filter,
 * the custom foods strip with "add custom food", and the FAB that adds a food event.
 */
class FoodSearchFragment :
    BaseFoodSearchFragment<FoodSearchViewModel, FoodSearchBinding>(R.layout.fragment_food_search) {

    override fun onInitialize() {
        // Back from the custom food screen the view model is the same: its foods are loaded again,
        // so a new custom food is listed.
        if (viewModel.screenData != null) viewModel.viewModelScope.launch { fetchFoodListContinuation(viewModel) }
        // setContent is called once per view; later changes to the view model's Compose state
        // recompose what reads them, with no new setContent.
        val content = FoodSearchContent(this)
        binder.composeView.setContent { AppTheme.ThemedContent { content() } }
    }

    /** The screen for screenData, which is null until the first load ends. */
    @Composable
    fun FoodSearchScreen(screenData: FoodSearchScreenData?, viewModel: FoodSearchViewModel) {
        Column(Modifier.fillMaxSize()) {
            // Header row: the title on the left and the favourites heart on the right.
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) lets the title take the free width, which pushes the heart to the end
                // of the row.
                Text(stringResource(R.string.tab_bar_foods), style = MaterialTheme.typography.h5, modifier = Modifier.weight(1f))
                // The heart shows whether only favourites are listed.
                IconButton(onClick = ToggleFavoriteFilterAction(viewModel)) {
                    // Reading favoritesOnly.value here recomposes the icon when the filter flips;
                    // Color.Unspecified leaves the pink and grey drawables untinted.
                    Icon(
                        painterResource(if (viewModel.favoritesOnly.value) R.drawable.ic_heart_pink else R.drawable.ic_heart_grey),
                        contentDescription = stringResource(R.string.food_search_favorites),
                        tint = Color.Unspecified,
                    )
                }
            }
            // Before the first load ends, only the header is shown.
            if (screenData != null) {
                // The heart and the grid's favourites menu share one toggle. Typed text goes to
                // search, which filters at once, and the query comes back through searchQuery.
                FoodSearchGrid(
                    title = stringResource(R.string.food_search_hint),
                    state = screenData,
                    searchText = viewModel.searchQuery.value,
                    enabled = true,
                    onSearchUpdated = viewModel::search,
                    onSearchCancelClicked = ClearSearchAction(viewModel),
                    onMenuFavorite = ToggleFavoriteFilterAction(viewModel),
                    onCustomItemDetails = FoodKeyIgnoredHandler(viewModel),
                    onItemDetails = FoodKeySelectHandler(viewModel),
                    onFavoriteChanged = FavoriteToggleHandler(viewModel),
                    onAddNewFoodClicked = AddCustomFoodAction(viewModel),
                )
                // onDismissRequest does nothing, so the dialog stays up on outside taps and Back.
                // Only OK clears the message and starts a reload.
                screenData.alertMessage?.let { message ->
                    AlertDialog(
                        onDismissRequest = {},
                        text = { Text(message) },
                        confirmButton = { TextButton(onClick = viewModel::onAlertConfirmed) { Text(stringResource(R.string.common_ok)) } },
                    )
                }
            }
        }
    }
}
