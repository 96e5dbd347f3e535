/*
 * Binds a layout of three text views inside cards to a TextDescriptions value. setCounts stores
 * the value and sets bit 0x1, invalidateAll sets 0x2, and each requests a rebind. executeBindings
 * takes and clears the flags under the lock and, if either bit was set, writes the three values
 * into the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.calbevan.startsolids.R;

import app.ui.nav.TextDescriptions;

public final class TextTripleBindingImpl extends TextTripleBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only slots 4 to 9 are mapped by id. Slots 1 to 3, the text views, are filled from their
    // binding tags.
    sViewsWithIds.put(R.id.ll_food, 4);
    sViewsWithIds.put(R.id.food_event_view, 5);
    sViewsWithIds.put(R.id.ll_sleep, 6);
    sViewsWithIds.put(R.id.sleep_event_view, 7);
    sViewsWithIds.put(R.id.ll_poop, 8);
    sViewsWithIds.put(R.id.poop_event_view, 9);
  }

  // bit 0x1: counts changed, bit 0x2: everything needs rebinding
  public long dirtyFlags = -1L;

  public TextTripleBindingImpl(View _root, DataBindingComponent _bindingComponent) {
    this(_root, _bindingComponent, ViewDataBinding.mapBindings(_bindingComponent, _root, 10, null, sViewsWithIds));
  }

  private TextTripleBindingImpl(View _root, DataBindingComponent _bindingComponent, Object[] bindings) {
    // Slot order differs from field order: slot 1 becomes textOne, slot 3 becomes textTwo and slot
    // 2 becomes textThree.
    super(_bindingComponent, _root, (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2]);
    MaterialCardView foodEventView = (MaterialCardView) bindings[5];
    LinearLayout foodLayout = (LinearLayout) bindings[4];
    LinearLayout poopLayout = (LinearLayout) bindings[8];
    LinearLayout sleepLayout = (LinearLayout) bindings[6];
    MaterialCardView poopEventView = (MaterialCardView) bindings[9];
    MaterialCardView sleepEventView = (MaterialCardView) bindings[7];
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.textOne.setTag(null);
    this.textThree.setTag(null);
    this.textTwo.setTag(null);
    _root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Rejects every variable, so counts can only reach the views through setCounts.
    return false;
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
    long flags;
    synchronized(this) {
        flags = dirtyFlags;
        dirtyFlags = 0;
    }
    int countsD = 0;
    int countsC = 0;
    int countsB = 0;

    TextDescriptions counts = mCounts;
    // Mask 0x3 covers both bits. Right after construction the flags are 0x2, and 0x2 & 0x3 = 2, so
    // mCounts is bound even if setCounts was never called.
    if ((flags & 0x3L) != 0) {
      boolean countsJavaLangObjectNull = false;
      TextDescriptions counts2 = null;

      countsJavaLangObjectNull = (counts) != (null);
      // With null counts all three values stay 0.
      if (countsJavaLangObjectNull) {


        counts2 = counts;

        countsD = counts2.poopTextDesc;
        countsC = counts2.sleepTextDesc;
        countsB = counts2.foodTextDesc;
      }
    }
    if ((flags & 0x3L) != 0) {

      // These calls use the setText(int) overload, which takes a string resource id. textOne gets
      // foodTextDesc, textThree gets sleepTextDesc and textTwo gets poopTextDesc.
      this.textOne.setText(countsB);
      this.textThree.setText(countsC);
      this.textTwo.setText(countsD);
    }
  }

  @Override
  public final void setCounts(TextDescriptions Counts) {
    this.mCounts = Counts;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    // Reports property id 3 before requesting the rebind.
    notifyPropertyChanged(3);
    super.requestRebind();
  }

}
