/*
 * Holds the state of one paused loadRecipeList call on a RecipeListLoader, keeping a context, a
 * user, an item list, a loader reference and the step label across pauses. On resumption,
 * invokeSuspend records the delivered value, sets the label's sign bit and re-enters
 * loadRecipeList with this object. It passes back that call's result.
 */
package app.recipe;

import android.content.Context;

import com.calbevan.startsolids.data.model.User;

import java.util.List;

import fj.d_2;
import hj.c_2;
import hj.e_2;

@e_2(c = "com.calbevan.startsolids.domain.recipe.FetchRecipeListUseCase", f = "FetchRecipeListUseCase.kt", l = {30}, m = "run")
public final class FetchRecipeListContinuation extends c_2 {
    public Context context;
    public List items;
    public RecipeListLoader spilledLoader;
    public Object result;
    public int label;
    public User user;
    public final RecipeListLoader loader;

    public FetchRecipeListContinuation(RecipeListLoader recipeListLoader, d_2<? super FetchRecipeListContinuation> continuation) {
        super((d_2) continuation);
        this.loader = recipeListLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells the loader that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.loader.loadRecipeList(null, null, this);
    }
}
