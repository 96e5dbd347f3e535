/*
 * Wraps the fragment's whole screen, built by ScreenContent from the fragment and its view model,
 * as a no-argument composable lambda.
 */
package app.checklist.ui

import androidx.compose.runtime.Composable
import com.calbevan.startsolids.scene.checklist.CheckListMainFragment
import com.calbevan.startsolids.scene.checklist.CheckListMainViewModel

class CheckListMainWrapper(
    private val fragment: CheckListMainFragment,
    private val viewModel: CheckListMainViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CheckListMainFragment.ScreenContent(fragment, viewModel)
    }
}
