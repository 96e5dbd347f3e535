/*
 * Loads the food list through the repository's use case and groups it by food type. Any exception,
 * including the one thrown when buildUseCase returns null, goes to Crashlytics instead.
 */
package app.checklist.ui

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.calbevan.startsolids.scene.checklist.CheckListMainViewModel

class FetchFoodListAction(private val viewModel: CheckListMainViewModel) {
    suspend operator fun invoke() {
        try {
            viewModel.groupByFoodType(viewModel.repository.buildUseCase()!!)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
