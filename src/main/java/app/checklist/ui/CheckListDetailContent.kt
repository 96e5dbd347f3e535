/*
 * Binds a fragment and a category state into a no-argument composable lambda that shows that
 * category through the fragment's EmptyContent.
 */
package app.checklist.ui

import androidx.compose.runtime.Composable
import app.checklist.state.ChecklistState
import com.calbevan.startsolids.scene.checklist.CheckListMainFragment

class CheckListDetailContent(
    private val fragment: CheckListMainFragment,
    private val state: ChecklistState.ChecklistCategory
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CheckListMainFragment.EmptyContent(fragment, state)
    }
}
