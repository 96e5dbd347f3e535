/*
 * Maps the profile layout into its ConstraintLayout root and its ComposeView and binds no values:
 * executeBindings only clears its bits, nothing is observed, and setVariable keeps nothing it is
 * given.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calbevan.startsolids.R;
import com.calbevan.startsolids.scene.settings.profile.ProfileViewModel;

import app.base.BaseAndroidViewModel;

public final class ProfileBindingImpl extends ProfileBinding {

    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        // compose_view lands in slot 1 of the 2-slot array, and the root is in slot 0.
        VIEWS_WITH_IDS.put(R.id.compose_view, 1);
    }

    /**
     * Every bit is set until invalidateAll in the constructor replaces the value with 2, which the
     * next pass clears.
     */
    public long mDirtyFlags = -1L;

    public ProfileBindingImpl(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEWS_WITH_IDS));
    }

    private ProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (ComposeView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root with this binding under R.id.dataBinding so that the binding can be looked
        // up from the view.
        root.setTag(R.id.dataBinding, this);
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

    @Override
    public final boolean setVariable(int variableId, @Nullable Object viewModel) {
        // Any variable id is accepted; a non-null value other than a ProfileViewModel throws
        // ClassCastException, and the cast value is not stored.
        ProfileViewModel profileViewModel = (ProfileViewModel) viewModel;
        return true;
    }
}
