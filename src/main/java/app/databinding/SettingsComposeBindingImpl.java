package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import app.base.BaseAndroidViewModel;

/**
 * Binds no values. The flag only records that a rebind was requested, until executeBindings clears
 * it.
 */
public final class SettingsComposeBindingImpl extends SettingsComposeBinding {

    /**
     * Starts at 0, so hasPendingBindings is false until invalidateAll is called.
     */
    public long mDirtyFlags;

    public SettingsComposeBindingImpl(Object obj, View view, ComposeView composeView) {
        super(obj, view, composeView);
    }

    /**
     * Executes pending data bindings.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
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
            mDirtyFlags = 1L;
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
        // Accepts any view model, including null, and keeps none of them.
        return true;
    }
}
