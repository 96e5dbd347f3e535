package app.checklist.ui

import app.logging.CrashLogger
import com.calbevan.startsolids.scene.checklist.CheckListMainViewModel

class FetchFoodListAction(private val viewModel: CheckListMainViewModel) {
    suspend operator fun invoke() {
        // Any failure, including a null use case, is logged and not rethrown.
        try {
            CheckListMainViewModel.groupByFoodType(viewModel, viewModel.repository.buildUseCase()!!)
        } catch (e: Exception) {
            CrashLogger.getInstance().log(e)
        }
    }
}
