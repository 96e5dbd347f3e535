/*
 * Runs as a coroutine body that launches FetchRecipeListCoroutine for the view model in a scope
 * derived from it, then returns cj.p_2.a at once without waiting for that work.
 */
package app.recipe.list;

import cm.f0_2;

import com.calbevan.startsolids.scene.recipe.list.RecipeListViewModel;

@hj.e_2(c = "com.calbevan.startsolids.scene.recipe.list.RecipeListViewModel$onAlertConfirmed$1", f = "RecipeListViewModel.kt", l = {}, m = "invokeSuspend")
public final class OnAlertConfirmedContinuation extends hj.i_2 implements oj.p_2 {

    public final RecipeListViewModel viewModel;

    // The view model is kept so create can pass it to each new instance.
    public OnAlertConfirmedContinuation(RecipeListViewModel viewModel, fj.d_2<? super OnAlertConfirmedContinuation> continuation2) {
        super(2, (fj.d_2) continuation2);
        this.viewModel = viewModel;
    }

    @Override
    public final fj.d_2<cj.p_2> create(Object obj, fj.d_2<?> continuation2) {
        return (fj.d_2<cj.p_2>) (fj.d_2) new OnAlertConfirmedContinuation(viewModel, (fj.d_2) continuation2);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {

        // Each invoke runs a fresh instance from create, so no state carries over between calls.
        return ((OnAlertConfirmedContinuation) (Object) create((f0_2) p1, (fj.d_2) p2)).invokeSuspend(cj.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object ob) {

        gj.a_2 coroutineSingletons = gj.a_2.COROUTINE_SUSPENDED;

        ua.b_2.i1(ob);
        dj.k_2.o(fj.f_2.y(viewModel), null, null, new FetchRecipeListCoroutine(viewModel, null), 3);

        return cj.p_2.a;
    }
}
