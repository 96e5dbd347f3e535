/*
 * Holds the state of one suspended updateFoodEvent call on UpdateSleepViewModel: each resume
 * stores the delivered value and re-enters that function with this object.
 */
package app.ui.sleep;

import com.calbevan.startsolids.scene.sleep.updateSleep.UpdateSleepViewModel;

@hj.e_2(

        c = "com.calbevan.startsolids.scene.sleep.updateSleep.UpdateSleepViewModel",

        f = "UpdateSleepViewModel.kt",

        l = 58,

        m = "updateFoodEvent")

public final class UpdateFoodEventContinuation extends hj.c_2 {
    public Object result;



    public int label;



    /**
     * The view model the call belongs to, passed back on every resume.
     */
    public final UpdateSleepViewModel model;



    public UpdateSleepViewModel owner;



    public UpdateFoodEventContinuation(UpdateSleepViewModel $model, fj.d_2<? super UpdateFoodEventContinuation> it) {

        super((fj.d_2) it);

        this.model = $model;

    }



    @Override

    public final Object invokeSuspend(Object $result) {

        this.result = $result;

        int label = this.label;

        // Keeps the low bits of label and sets the sign bit, so label 1 is passed on as
        // 0x80000001.
        this.label = label | Integer.MIN_VALUE;

        // Hands this object back to UpdateSleepViewModel.updateFoodEvent, the function its metadata
        // names, together with the stored result.
        return UpdateSleepViewModel.updateFoodEvent(model, this);

    }
}
