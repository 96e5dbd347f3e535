/*
 * Binds a layout whose root hosts a single ComposeView, found through the compose_view id in slot
 * 1. Binding state is one dirty-flag word: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and no view property is written.
 */
package app.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import android.util.SparseIntArray;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import com.calbevan.startsolids.R;

import app.viewmodel.DateSelectionViewModel;

public final class ComposeHostBindingImpl extends ComposeHostBinding {

  public long dirtyFlags;

  public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

  static {
    VIEWS_WITH_IDS.put(R.id.compose_view, 1);
  }

  /**
   * Only forwards the view. Unlike the mapping constructor it neither tags the root nor calls
   * invalidateAll, so dirtyFlags stays 0.
   */
  public ComposeHostBindingImpl(Object _bindingComponent, View _root, ComposeView composeView) {
    super(_bindingComponent, _root, composeView);
  }

  /** Binds the fragment_add_food layout (add food, update food): slot 0 is the root, slot 1 the ComposeView. */
  public ComposeHostBindingImpl(View _root, DataBindingComponent _bindingComponent) {
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 2, null, VIEWS_WITH_IDS));
  }

  private ComposeHostBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    super(_bindingComponent, _root, (ComposeView) bindings[1]);
    ((View) bindings[0]).setTag(null);
    // Tags the root with this binding so it can be fetched back from the view.
    _root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final boolean setVariable(int variableId, Object viewModel) {
    // The cast throws ClassCastException for a non-null value of another type. Otherwise the
    // method returns true whatever the variableId.
    DateSelectionViewModel vm = (DateSelectionViewModel) viewModel;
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
}
