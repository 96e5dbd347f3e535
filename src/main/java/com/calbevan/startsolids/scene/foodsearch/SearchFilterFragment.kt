/*
 * Builds the filter screen in Compose: a title bar with a back arrow, the ages text, and an Apply
 * button pinned to the bottom.
 */
package com.calbevan.startsolids.scene.foodsearch

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import app.databinding.ComposeViewBinding
import app.scene.args.BaseSearchFilterFragment
import app.ui.label.ContinueButton
import com.calbevan.startsolids.R
import com.calbevan.startsolids.compose.screen.TitleBar
import plan.PlanData
import ui.theme.AppTheme

/**
 * The search filter screen, opened from the food search: Apply hands its filter (foods suggested
 * from 6 and 12 months) back to the food search and returns there.
 */
class SearchFilterFragment :
    BaseSearchFilterFragment<SearchFilterViewModel, ComposeViewBinding>(R.layout.compose_common) {

    override fun onInitialize() {
        // The Apply button's label and its action, SearchFilterApplyAction, which receives this
        // fragment.
        val apply = PlanData(R.string.food_search_filter_apply, onContinue = SearchFilterApplyAction(this))
        binder.composeView.setContent {
            AppTheme.ThemedContent {
                Column(Modifier.fillMaxSize().padding(20.dp)) {
                    // The arrow only navigates up, so leaving this way hands no filter back.
                    TitleBar(stringResource(R.string.food_search_filter), showArrow = true) { findNavController().navigateUp() }
                    Text(stringResource(R.string.food_search_filter_ages), modifier = Modifier.padding(top = 16.dp))
                    // The weighted spacer takes the free height and pushes the button to the
                    // bottom of the column.
                    Spacer(Modifier.weight(1f))
                    ContinueButton(apply)
                }
            }
        }
    }
}
