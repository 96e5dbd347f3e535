/*
 * Binds a layout whose root ConstraintLayout holds the bottom navigation view, and tracks pending
 * rebinds in one dirty-flag word. The constructor maps the views, tags the root with this binding
 * and invalidates, while executeBindings only clears the flags because no view property is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.calbevan.startsolids.R;
import com.calbevan.startsolids.scene.main.MainViewModel;

public final class BottomNavBindingImpl extends BottomNavBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.main_bottom_nav, 1);
  }

  public long dirtyFlags = -1L;

  public BottomNavBindingImpl(View _root, DataBindingComponent _bindingComponent) {
    // mapBindings fills a two-slot array from the view tree: slot 0 is the root and slot 1 is the
    // navigation view. The private constructor then casts each entry by its slot.
    this(_root, _bindingComponent, ViewDataBinding.mapBindings(_bindingComponent, _root, 2, null, sViewsWithIds));
  }

  private BottomNavBindingImpl(View _root, DataBindingComponent _bindingComponent, Object[] bindings) {
    super(_bindingComponent, _root, (BottomNavigationView) bindings[1]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Storing this binding under R.id.dataBinding lets it be found again from the root view.
    _root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Ignores variableId and casts any value to MainViewModel, so a non-null value of another type
    // throws ClassCastException.
    setVm((MainViewModel) variable);
    return true;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }

  @Override
  public final void setVm(MainViewModel vm) {
  }
}
