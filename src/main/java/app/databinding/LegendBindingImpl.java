/*
 * Binds a legend layout whose root LinearLayout becomes the container field, with seven legend
 * text ids mapped to slots 1 through 7 of an eight-slot array. The flag cycle is the same as in
 * the other bindings: invalidateAll marks 0x1 and requests a rebind, and executeBindings clears
 * the mark without setting any text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.calbevan.startsolids.R;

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

  public LegendBindingImpl(View _root, DataBindingComponent _bindingComponent) {
    // The 8 covers slot 0 for the root plus the seven legend texts.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 8, null, sViewsWithIds));
  }

  private LegendBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    // Only slot 0, the root LinearLayout, is handed to the base class. The text views stay
    // reachable only through the view tree.
    super(_bindingComponent, _root, (LinearLayout) bindings[0]);
    _root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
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
