package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.calbevan.startsolids.R;

import viewmodel.BaseViewModel;

public final class LegendBindingImpl extends LinearLayoutBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.legendText1, 1);
    sViewsWithIds.put(R.id.legendText2, 2);
    sViewsWithIds.put(R.id.legendText3, 3);
    sViewsWithIds.put(R.id.legendText4, 4);
    sViewsWithIds.put(R.id.legendText5, 5);
    sViewsWithIds.put(R.id.legendText6, 6);
    sViewsWithIds.put(R.id.legendText7, 7);
  }

  public long dirtyFlags;

  public LegendBindingImpl(Object _bindingComponent, View _root, LinearLayout container) {
    super(_bindingComponent, _root, container);
  }

  @Override
  public final boolean T0(BaseViewModel viewModel) {
    return true;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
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
