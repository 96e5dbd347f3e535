/*
 * Picks what to draw from the view model's current list state. A main state draws the checklist
 * content, a category state draws EmptyContent, and a null state draws nothing.
 */
package app.checklist.ui

import androidx.compose.runtime.Composable
import app.checklist.state.ChecklistState
import navigation.NavigationFinder
import com.calbevan.startsolids.scene.checklist.CheckListMainFragment
import com.calbevan.startsolids.scene.checklist.CheckListMainViewModel

class CheckListMainContent(
    private val viewModel: CheckListMainViewModel,
    private val fragment: CheckListMainFragment
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // listState.value is read during composition, so a null value skips both branches and
        // leaves this part of the screen blank.
        viewModel.listState.value?.let { state ->
            when (state) {
                is ChecklistState.ChecklistMainState ->
                    CheckListMainFragment.CheckListContent(fragment, state) {
                        // The callback given to CheckListContent navigates up through the
                        // navigator NavigationFinder finds for the fragment.
                        NavigationFinder.find(fragment).navigateUp()
                    }

                is ChecklistState.ChecklistCategory ->
                    CheckListMainFragment.EmptyContent(fragment, state)
            }
        }
    }
}
