package app.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import app.viewmodel.DateSelectionViewModel;
import viewmodel.BaseViewModel;

public final class ComposeHostBindingImpl extends ComposeHostBinding {

  public long dirtyFlags;

  public ComposeHostBindingImpl(Object _bindingComponent, View _root, ComposeView composeView) {
    super(_bindingComponent, _root, composeView);
  }

  @Override
  public final boolean T0(BaseViewModel viewModel) {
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
