/*
 * Binds the food search screen, whose only data-bound behaviour is the FAB. executeBindings
 * attaches one click callback, and a tap reads the current view model and posts the add-food
 * navigation action to it. setViewModel stores the model and requests a rebind, but no view reads
 * the model, so that rebind only clears its bit. Nothing is observed, so onFieldChange marks
 * nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calbevan.startsolids.R;
import com.calbevan.startsolids.scene.foodsearch.FoodSearchViewModel;

import app.base.BaseAndroidViewModel;
import app.ui.listener.PositionClickListener;
import app.ui.nav.ActionToAddFoodFragment;

public final class FoodSearchBindingImpl extends FoodSearchBinding implements PositionClickListener.OnPositionClickedListener {

    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // Only root_compose needs an id lookup; it goes to slot 2 of the 3-slot array, with the
        // coordinator in slot 0 and the FAB in slot 1.
        VIEWS_WITH_IDS.put(R.id.root_compose, 2);
    }

    public final PositionClickListener mCallbackFab;
    /**
     * Bit 1 marks a new view model and bit 2 a full rebind; every bit is set until invalidateAll
     * in the constructor replaces the value with 2.
     */
    public long mDirtyFlags = -1L;

    public FoodSearchBindingImpl(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEWS_WITH_IDS));
    }

    private FoodSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (FloatingActionButton) bindings[1],
                (CoordinatorLayout) bindings[0],
                (ComposeView) bindings[2]);
        this.fab.setTag(null);
        this.coordinatorLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.mCallbackFab = new PositionClickListener(this, 1);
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


        // Only bit 2 attaches the listener. After a setViewModel call the bits are 1, 1 & 2 is 0,
        // and the listener already attached stays in place.
        if ((dirtyFlags & 2) != 0) {
            this.fab.setOnClickListener(mCallbackFab);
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
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * No observed fields, so nothing is ever marked dirty here.
     */
    @Override
    public final boolean onFieldChange(int i, Object obj, int fieldId) {
        return false;
    }

    /** The layout's one variable is its view model, whatever the id. */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // A value that is not a BaseAndroidViewModel throws ClassCastException at the cast.
        return setViewModel((BaseAndroidViewModel) variable);
    }

    @Override
    public final boolean setViewModel(@Nullable BaseAndroidViewModel viewModel) {
        // Narrowed with a cast, so a different BaseAndroidViewModel subclass throws
        // ClassCastException; null is allowed and makes later FAB taps do nothing.
        this.foodSearchViewModel = (FoodSearchViewModel) viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(8);
        requestRebind();
        return true;
    }

    @Override
    public final void onPositionClicked(int i) {
        // Read at tap time, so the action goes to whichever model is bound when the FAB is
        // pressed; the position id is ignored.
        BaseAndroidViewModel foodViewModel = foodSearchViewModel;
        if (foodViewModel != null) {
            foodViewModel.postActionDirection(new ActionToAddFoodFragment());
        }
    }
}
