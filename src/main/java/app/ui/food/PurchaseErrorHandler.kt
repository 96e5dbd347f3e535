/*
 * Handles a failed purchase call by storing its error code under a Crashlytics custom key, logging
 * its message and recording a non-fatal exception. It then returns the screen to its default
 * state.
 */
package app.ui.food

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.calbevan.startsolids.scene.food.detail.FoodDetailViewModel
import com.revenuecat.purchases.PurchasesError

class PurchaseErrorHandler(
    private val model: FoodDetailViewModel,
) : (PurchasesError) -> Unit {

    override fun invoke(error: PurchasesError) {
        FirebaseCrashlytics.getInstance().setCustomKey("err_has_subsc", "${error.code.code}")
        FirebaseCrashlytics.getInstance().log(error.message)
        FirebaseCrashlytics.getInstance().recordException(IllegalStateException())
        model.showDefaultState()
    }
}
