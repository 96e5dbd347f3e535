/*
 * Holds the state of one paused loadRecipeDetail call on a RecipeDetailLoader, keeping a context,
 * a RecipeDetailDto, a loader reference and the step label between pauses. On resumption,
 * invokeSuspend records the delivered value, sets the label's sign bit and calls loadRecipeDetail
 * again with this object as its last argument. It returns whatever that call returns.
 */
package app.recipe;

import android.content.Context;

import com.calbevan.startsolids.data.model.recipe.RecipeDetailDto;

import fj.d_2;
import hj.c_2;
import hj.e_2;

@e_2(c = "com.calbevan.startsolids.domain.recipe.FetchRecipeDetailUseCase", f = "FetchRecipeDetailUseCase.kt", l = {23, 24}, m = "run")
public final class FetchRecipeDetailContinuation extends c_2 {
    public Context context;
    public RecipeDetailDto recipeDetail;
    public RecipeDetailLoader spilledLoader;
    public Object result;
    public int label;
    public final RecipeDetailLoader loader;

    public FetchRecipeDetailContinuation(RecipeDetailLoader detailLoader, d_2<? super FetchRecipeDetailContinuation> continuation) {
        super((d_2) continuation);
        this.loader = detailLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value is kept on the same object that is handed to the loader below.
        this.result = obj;
        // the sign bit tells the loader that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.loader.loadRecipeDetail(null, null, this);
    }
}
