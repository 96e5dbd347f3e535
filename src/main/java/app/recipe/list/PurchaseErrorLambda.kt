/*
 * Handles a failed RevenueCat customer-info request: it reports the error code and message to
 * Crashlytics, then puts the screen back in its default state.
 */
package app.recipe.list

import com.calbevan.startsolids.scene.recipe.list.RecipeListViewModel
import com.revenuecat.purchases.PurchasesError
import com.google.firebase.crashlytics.FirebaseCrashlytics

class PurchaseErrorLambda(private val viewModel: RecipeListViewModel) : (PurchasesError) -> Unit {
    override fun invoke(error: PurchasesError) {
        FirebaseCrashlytics.getInstance().setCustomKey("err_has_subsc", error.code.code.toString())
        FirebaseCrashlytics.getInstance().log(error.message)
        // A non-fatal exception is recorded so that the custom key and log line above are sent
        // with a report.
        FirebaseCrashlytics.getInstance().recordException(IllegalStateException())
        viewModel.showDefaultState()
    }
}
