package app.fragment2

import com.calbevan.startsolids.scene.recipe.list.RecipeListViewModel
import com.revenuecat.purchases.PurchasesError
import kb.f_2

class PurchaseErrorLambda(private val viewModel: RecipeListViewModel) : (PurchasesError) -> Unit {
    override fun invoke(error: PurchasesError) {
        // The error code and message are recorded with f_2, then showDefaultState runs and there
        // is no navigation.
        f_2.a().c("err_has_subsc", error.code.code.toString())
        f_2.a().a.b(error.message)
        f_2.a().b(IllegalStateException())
        viewModel.showDefaultState()
    }
}
