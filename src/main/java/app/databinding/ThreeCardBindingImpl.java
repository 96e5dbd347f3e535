/*
 * Binds a layout holding a day label and three event cards; mapBindings fills five slots, with the
 * root in slot 0 and the ids in slots 1 to 4. invalidateAll sets the single 0x1 flag and requests
 * a rebind, and executeBindings only clears it, so this class writes nothing into the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.calbevan.startsolids.R;

public final class ThreeCardBindingImpl extends ThreeCardBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.textViewDay, 1);
    sViewsWithIds.put(R.id.food_event_view, 2);
    sViewsWithIds.put(R.id.sleep_event_view, 3);
    sViewsWithIds.put(R.id.poop_event_view, 4);
  }

  /**
   * The -1 start value is replaced by 0x1 when the constructor calls invalidateAll.
   */
  public long dirtyFlags = -1L;

  public ThreeCardBindingImpl(View _root, DataBindingComponent _bindingComponent) {
    this(_root, _bindingComponent, ViewDataBinding.mapBindings(_bindingComponent, _root, 5, null, sViewsWithIds));
  }

  private ThreeCardBindingImpl(View _root, DataBindingComponent _bindingComponent, Object[] bindings) {
    // Slots are not passed in id order: slot 2 (food) becomes cardOne, slot 4 (poop) becomes
    // cardTwo, slot 3 (sleep) becomes cardThree and slot 1 (day) becomes the label.
    super(_bindingComponent, _root, (MaterialCardView) bindings[2], (MaterialCardView) bindings[4], (MaterialCardView) bindings[3], (TextView) bindings[1]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    _root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final boolean setVariable(int variableId, Object viewModel) {
    // Every variable is accepted and dropped.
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
