/*
 * Binds a fragment, a main checklist state and a callback into a no-argument composable lambda
 * that renders the checklist through CheckListContent.
 */
package app.checklist.ui

import androidx.compose.runtime.Composable
import app.checklist.state.ChecklistState
import com.calbevan.startsolids.scene.checklist.CheckListMainFragment

class CheckListItemsContent(
    private val fragment: CheckListMainFragment,
    private val state: ChecklistState.ChecklistMainState,
    private val onRetry: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // onRetry is passed on unchanged; this class never calls it itself.
        CheckListMainFragment.CheckListContent(fragment, state, onRetry)
    }
}
