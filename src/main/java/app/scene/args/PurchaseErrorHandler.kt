package app.scene.args

import com.calbevan.startsolids.scene.foodsearch.FoodSearchViewModel
import com.revenuecat.purchases.PurchasesError
import kb.f_2

class PurchaseErrorHandler(
    private val viewModel: FoodSearchViewModel
) : (PurchasesError) -> Unit {
    /**
     * Every error ends in the default state, after its code and message are passed on.
     */
    override fun invoke(error: PurchasesError) {
        f_2.a()
            .c("err_has_subsc", error.code.code.toString())
        f_2.a()
            .a.b(error.message)
        f_2.a().b(IllegalStateException())
        viewModel.showDefaultState()
    }
}
