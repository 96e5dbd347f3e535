/*
 * Holds the suspended state of updateFoodEvent and re-enters that method when resumed. That state
 * is the label, the last result and the captured view model.
 */
package app.scene.updatefood;

import com.calbevan.startsolids.scene.food.updatefood.UpdateFoodViewModel;

import continuations.ContinuationImpl;
import continuations.DebugMetadata;
import coroutines.Continuation;

@DebugMetadata(
        c = "com.calbevan.startsolids.scene.food.updatefood.UpdateFoodViewModel",
        f = "UpdateFoodViewModel.kt",
        l = {94},
        m = "updateFoodEvent")
public final class UpdateFoodEventContinuation extends ContinuationImpl {
    // The high bits of label act as flags, and the remaining bits record the suspension point.
    public int label;
    public Object result;
    public final UpdateFoodViewModel model;
    public UpdateFoodViewModel viewModel;

    public UpdateFoodEventContinuation(UpdateFoodViewModel model, Continuation<? super UpdateFoodEventContinuation> completion) {
        super((Continuation<Object>) completion);
        this.model = model;
    }

    @Override
    public final Object invokeSuspend(final Object args) {
        result = args;
        // Sets the top bit of label and keeps the other bits. It then re-enters updateFoodEvent
        // with this continuation and the stored result.
        this.label |= 0x80000000;
        return UpdateFoodViewModel.updateFoodEvent(model, this);
    }
}
