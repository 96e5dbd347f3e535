/*
 * Holds the state of one paused loadRecipesForFood call, keeping the food string, a loader
 * reference and the step label across pauses. On resumption, invokeSuspend stores the delivered
 * value, sets the label's sign bit and re-enters loadRecipesForFood with this object, returning
 * its result.
 */
package app.recipe;

import fj.d_2;
import hj.c_2;
import hj.e_2;

@e_2(c = "com.calbevan.startsolids.domain.recipe.FetchRecipesForAFood", f = "FetchRecipesForAFood.kt", l = {21}, m = "run")
public final class FetchRecipesForAFoodContinuation extends c_2 {
    public RecipesForFoodLoader spilledLoader;
    public String food;
    public Object result;
    public int label;
    public final RecipesForFoodLoader loader;

    public FetchRecipesForAFoodContinuation(RecipesForFoodLoader recipesForAFood, d_2<? super FetchRecipesForAFoodContinuation> continuation) {
        super((d_2) continuation);
        this.loader = recipesForAFood;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells the loader that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.loader.loadRecipesForFood(null, null, this);
    }
}
