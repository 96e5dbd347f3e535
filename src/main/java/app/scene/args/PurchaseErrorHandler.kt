/*
 * Handles a purchase error by attaching its code as a Crashlytics key and its message as a log
 * line. It then records an exception so they reach a report, and returns the screen to its default
 * state.
 */
package app.scene.args

import com.calbevan.startsolids.scene.foodsearch.FoodSearchViewModel
import com.revenuecat.purchases.PurchasesError
import com.google.firebase.crashlytics.FirebaseCrashlytics

class PurchaseErrorHandler(
    private val viewModel: FoodSearchViewModel
) : (PurchasesError) -> Unit {
    override fun invoke(error: PurchasesError) {
        FirebaseCrashlytics.getInstance()
            .setCustomKey("err_has_subsc", error.code.code.toString())
        FirebaseCrashlytics.getInstance()
            .log(error.message)
        FirebaseCrashlytics.getInstance().recordException(IllegalStateException())
        viewModel.showDefaultState()
    }
}
