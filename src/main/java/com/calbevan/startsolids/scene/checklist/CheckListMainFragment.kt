/*
 * Shows the food checklist screen with Compose. setupView logs the screen view, sets the title and
 * then hands the view binding's compose view to ScreenContent, which draws CheckListMainContent
 * with this fragment and its view model inside a full-size Surface. The companion's other two
 * composables each render one piece of checklist state: a single category, or the main screen. In
 * each, a handler object built from the fragment receives the user's input. No LiveData is
 * observed here.
 */
package com.calbevan.startsolids.scene.checklist

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import checklist.BaseFragment
import app.checklist.ui.CheckListMainContent
import app.checklist.ui.CheckedItemUpdater
import app.checklist.ui.FoodTypeFilter
import com.calbevan.startsolids.R
import foodsearch.ui.ChecklistCategory
import foodsearch.ui.ChecklistMainScreen
import app.databinding.ComposeViewBinding
import extensions.FragmentUtils
import app.checklist.state.ChecklistState

/**
 * The Fragment that displays a list of categories to be checked with their respective foods.
 * It uses Compose to render the UI.
 *
 * The fragment uses [ScreenContent].
 */
class CheckListMainFragment :
    BaseFragment<CheckListMainViewModel, ComposeViewBinding>(R.layout.compose_common) {
    /**
     * ScreenContent wraps the checklist in a
     * full-size Surface.
     */
    companion object {
        @Composable
        fun ScreenContent(fragment: CheckListMainFragment, viewModel: CheckListMainViewModel) {
            Surface(
                modifier = Modifier.fillMaxSize(),
            ) {
                // The trailing () invokes the object built from the view model and fragment, and
                // that call emits the UI.
                CheckListMainContent(
                    viewModel = viewModel,
                    fragment = fragment,
                )()
            }
        }

        /**
         * Renders one category; check changes on its items go to a CheckedItemUpdater bound to
         * this fragment.
         */
        @Composable
        fun EmptyContent(
            fragment: CheckListMainFragment,
            category: ChecklistState.ChecklistCategory,
        ) {
            ChecklistCategory(
                category = category,
                onItemCheckUpdated = CheckedItemUpdater(fragment),
            )
        }

        /**
         * Renders the main state; food-type filtering goes through a FoodTypeFilter bound to this
         * fragment, and onClick is passed through unchanged.
         */
        @Composable
        fun CheckListContent(
            fragment: CheckListMainFragment,
            state: ChecklistState.ChecklistMainState,
            onClick: () -> Unit,
        ) {
            ChecklistMainScreen(state, FoodTypeFilter(fragment), onClick)
        }
    }

    override fun trackScreen() {
        viewModel.logAnalytics("checklist_main_screen")
    }

    /**
     * Tracking and title come first; content is set once and is not replaced later in this class.
     */
    override fun setupView() {
        trackScreen()
        val titleText = getString(R.string.food_checklist_main_screen_title)
        FragmentUtils.setTitle(this, titleText)
        binding.composeView.setContent {
            ScreenContent(
                fragment = this,
                viewModel = viewModel,
            )
        }
    }

    /**
     * Left empty because this screen has no LiveData to observe.
     */
    override fun observeData() {}
}
