/*
 * Binds a nutrition row that takes no view model: setViewModel returns false and no field is
 * observed, so invalidateAll is what triggers a pass. Each pass resets the row to a fixed state: a
 * grey heart icon loaded through AndroidUtils, no arrow image, and null sugar label and value
 * text.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calbevan.startsolids.R;

import app.base.BaseAndroidViewModel;
import binding.TextBindingAdapter;
import util.AndroidUtils;

public final class NutritionBindingImpl extends NutritionBinding {

    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        // guidelineH2 and guidelineH3 land in slots 5 and 6 of the 7-slot array and are not handed
        // on.
        VIEWS_WITH_IDS.put(R.id.guidelineH2, 5);
        VIEWS_WITH_IDS.put(R.id.guidelineH3, 6);
    }

    /**
     * Every bit is set until invalidateAll in the constructor replaces the value with 8.
     */
    public long mDirtyFlags = -1L;

    public NutritionBindingImpl(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEWS_WITH_IDS));
    }

    private NutritionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the constructor's parameter order: the icon is slot 2, the
        // arrow slot 1, the label slot 4 and the value slot 3, with the ConstraintLayout root in
        // slot 0.
        super(bindingComponent, root,
                (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[1],
                (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3]);
        this.iconView.setTag(null);
        this.arrowView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.sugarLabel.setTag(null);
        this.sugarValue.setTag(null);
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

        Drawable heartY = null;

        // 9 is bits 1 and 8; invalidateAll's bit 8 alone gives 8 & 9 = 8, which runs the reset
        // below.
        if ((dirtyFlags & 9) != 0) {
            if ((dirtyFlags & 9) != 0) {
                dirtyFlags |= 16;
            }
            // load the grey heart drawable
            heartY = AndroidUtils.getDrawable(this.iconView.getContext(), R.drawable.ic_heart_grey);
        }

        // set the icons
        if ((dirtyFlags & 9) != 0) {
            this.iconView.setImageDrawable(heartY);
            // Resource id 0 clears any image on the arrow view.
            this.arrowView.setImageResource(0);

            // clear the sugar label
            TextBindingAdapter.setText(this.sugarLabel, null);

            // clear the sugar value
            TextBindingAdapter.setText(this.sugarValue, null);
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
            mDirtyFlags = 8L;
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
    public final boolean setViewModel(@Nullable BaseAndroidViewModel obj) {
        // Returns false, so this binding accepts no view model.
        return false;
    }
}
