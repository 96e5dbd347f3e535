/*
 * Keeps four reaction buttons in step with a BaseSleepViewModel held in the inherited buttonState
 * field. executeBindings observes the model's enabledState LiveData to enable or disable the
 * refresh button and sets that button's text from getLabel. Later enabledState changes come back
 * through onFieldChange as bit 1. Taps on liked, disliked and allergic write a LikeStatus into the
 * model's likeStatus, and a tap on refresh launches a SaveSleepEventAction. Only the refresh
 * button's state and text are bound; the other three buttons just get listeners.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.calbevan.startsolids.R;

import app.base.BaseAndroidViewModel;
import app.binding.TextBindingAdapter;
import app.ui.listener.PositionClickListener;
import coroutine.CoroutineLauncher;
import viewmodel.BaseSleepViewModel;
import viewmodel.SaveSleepEventAction;
import app.model.LikeStatus;
import util.AndroidUtils;

/**
 * Binds the liked, disliked, allergic and refresh buttons to a BaseSleepViewModel. All four buttons
 * report through one onPositionClicked, and the position id given to each PositionClickListener
 * tells them apart.
 */
public final class LikeControlsBinding extends ButtonGroupBinding implements PositionClickListener.OnPositionClickedListener {

    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // ll_reation and tv_liked land in slots 5 and 6 and are not handed on; toogle_btn_group
        // lands in slot 7 and is passed to the superclass as the toggle group.
        VIEWS_WITH_IDS.put(R.id.ll_reation, 5);
        VIEWS_WITH_IDS.put(R.id.tv_liked, 6);
        VIEWS_WITH_IDS.put(R.id.toogle_btn_group, 7);
    }

    /**
     * Each callback carries the id that onPositionClicked switches on: 1 liked, 2 disliked, 3
     * allergic, 4 refresh.
     */
    public final PositionClickListener mCallbackRefresh;
    public final PositionClickListener mCallbackDisliked;
    public final PositionClickListener mCallbackAllergic;
    public final PositionClickListener mCallbackLiked;
    /**
     * Every bit is set until invalidateAll in the constructor replaces the value with 4.
     */
    public long mDirtyFlags = -1L;

    public LikeControlsBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        // 8 slots: 0 is the NestedScrollView root, 1 to 4 are the four buttons and 5 to 7 are the
        // ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEWS_WITH_IDS));
    }

    private LikeControlsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (MaterialButton) bindings[4],
                (Button) bindings[3],
                (Button) bindings[2],
                (Button) bindings[1],
                (MaterialButtonToggleGroup) bindings[7]);
        // Clears the tags that mapBindings used to find these views; the root is then tagged with
        // this binding under R.id.dataBinding.
        this.refreshButton.setTag(null);
        this.allergicButton.setTag(null);
        this.dislikedButton.setTag(null);
        this.likedButton.setTag(null);
        ((NestedScrollView) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.mCallbackRefresh = new PositionClickListener(this, 4);
        this.mCallbackDisliked = new PositionClickListener(this, 2);
        this.mCallbackAllergic = new PositionClickListener(this, 3);
        this.mCallbackLiked = new PositionClickListener(this, 1);
        // Runs after the four callbacks exist, because the first pass attaches them.
        invalidateAll();
    }

    /**
     * Executes pending data bindings.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        boolean enabled = false;
        Boolean enabledValue = null;
        String label = null;

        // Read once into a local so that the whole pass uses one model.
        BaseSleepViewModel state = buttonState;

        // bit 0: enabled state changed, bit 1: view model changed, bit 2: full rebind
        long dirtyFlagsBackAndFront = dirtyFlags & 7;
        if (dirtyFlagsBackAndFront != 0) {
            // read the button label from the view model
            if ((dirtyFlags & 6) != 0) {
                if (state != null) {
                    label = state.getLabel();
                }
            }

            // observe the enabled state
            LiveData<Boolean> enabledState = state != null ? state.enabledState : null;
            // Registers the LiveData in slot 0 and drops any earlier one when the model has
            // changed or is null; its changes come back as bit 1 through onFieldChange.
            updateLiveDataRegistration(0, enabledState);

            if (enabledState != null) {
                enabledValue = (Boolean) enabledState.getValue();
            }
            // enabled stays false when there is no model, no LiveData or no value yet, so the
            // refresh button is disabled until a true value arrives.
            if (enabledValue != null) {
                enabled = enabledValue;
            }
        }

        // set button enable state
        if (dirtyFlagsBackAndFront != 0) {
            // Redone on any of the three bits. For example, a LiveData change to true gives bit 1,
            // 1 & 7 is non-zero, and the button is enabled without the listeners or the text being
            // touched.
            this.refreshButton.setEnabled(enabled);
        }

        // setup click listeners for buttons
        if ((dirtyFlags & 4) != 0) {
            // Only a full rebind attaches the listeners; they are fixed objects, and buttonState
            // is read when a tap happens.
            this.refreshButton.setOnClickListener(mCallbackRefresh);
            this.allergicButton.setOnClickListener(mCallbackAllergic);
            this.dislikedButton.setOnClickListener(mCallbackDisliked);
            this.likedButton.setOnClickListener(mCallbackLiked);
        }

        // setup refresh button text state
        if ((dirtyFlags & 6) != 0) {
            TextBindingAdapter.setText(this.refreshButton, label);
        }

    }

    /**
     * @return true if the binding has pending updates executing
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks every binding dirty and schedules a rebind.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the bits with 4, which passes the 7, 6 and 4 checks in executeBindings, so
            // everything is rebound.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * Marks the matching dirty flag when an observed field changes.
     */
    @Override
    public final boolean onFieldChange(int pos, Object obj, int fieldId) {
        // Only slot 0, the enabledState LiveData, is observed; any other slot reports no change.
        switch (pos) {
            case 0:
                return onChangeButtonStateEnabledState((androidx.lifecycle.LiveData<Boolean>) obj, fieldId);
        }
        return false;
    }

    private boolean onChangeButtonStateEnabledState(androidx.lifecycle.LiveData<Boolean> obj, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final boolean setViewModel(@Nullable BaseAndroidViewModel viewModel) {
        // Anything other than a BaseSleepViewModel or null throws ClassCastException here. Null clears
        // the label and disables the refresh button.
        this.buttonState = (BaseSleepViewModel) viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(8);
        requestRebind();
        return true;
    }

    @Override
    public final void onPositionClicked(int i) {
        BaseSleepViewModel state;
        // Ids 1 to 4 come from the four callbacks built in the constructor, and any other id does
        // nothing; each case also does nothing while no model is bound.
        switch (i) {
            case 1: {
                state = buttonState;
                if (state != null) {
                    // Writes straight into the model's likeStatus; the next two cases do the same
                    // with DISLIKED and ALLERGIC.
                    state.likeStatus.setValue(LikeStatus.LIKED);
                }
                break;
            }
            case 2: {
                state = buttonState;
                if (state != null) {
                    state.likeStatus.setValue(LikeStatus.DISLIKED);
                }
                break;
            }
            case 3: {
                state = buttonState;
                if (state != null) {
                    state.likeStatus.setValue(LikeStatus.ALLERGIC);
                }
                break;
            }
            case 4: {
                // Refresh starts a SaveSleepEventAction for this state in the scope that AndroidUtils
                // gives for it.
                BaseSleepViewModel loaderState = buttonState;
                if (loaderState != null) {
                    CoroutineLauncher.launch(AndroidUtils.getViewModelScope(loaderState), null, null,
                            new SaveSleepEventAction(loaderState, null), 3);
                }
                break;
            }
        }
    }
}
