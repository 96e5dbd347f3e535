/*
 * Binds two text strings to the two child text views of a LinearLayout root; the views are found
 * by binding tags, since no id map is given. Each setter stores its string, sets its own dirty bit
 * and requests a rebind. executeBindings then takes the flags and, through TextBindingAdapter,
 * updates only the views whose bits are set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calbevan.startsolids.R;

import app.binding.TextBindingAdapter;

public final class TwoTextBindingImpl extends TwoTextBinding {

  // bit 0x1: mFirstText changed, bit 0x2: mSecondText changed, bit 0x4: everything needs rebinding
  public long dirtyFlags = -1L;
  /**
   * mboundView1 shows mSecondText, and mboundView2 shows mFirstText.
   */
  public final TextView mboundView1;
  public final TextView mboundView2;

  public TwoTextBindingImpl(View _root, DataBindingComponent _bindingComponent) {
    this(_root, _bindingComponent, ViewDataBinding.mapBindings(_bindingComponent, _root, 3, null, null));
  }

  private TwoTextBindingImpl(View _root, DataBindingComponent _bindingComponent, Object[] bindings) {
    super(_bindingComponent, _root, 0);
    ((LinearLayout) bindings[0]).setTag(null);
    this.mboundView1 = ((TextView) bindings[1]);
    this.mboundView1.setTag(null);
    this.mboundView2 = ((TextView) bindings[2]);
    this.mboundView2.setTag(null);
    _root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final boolean setVariable(int variableId, Object viewModel) {
    // Returns false for every variable, so both strings must come through their setters.
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x4L;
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
    java.lang.String firstText = mFirstText;
    java.lang.String secondText = mSecondText;

    // Mask 5 is bits 0x1 and 0x4. For example, after only setFirstText the flags are 0x1: 0x1 & 5
    // = 1 updates mboundView2, while 0x1 & 0x6 = 0 leaves mboundView1 untouched.
    long dirtyFlagsFor3 = flags & 5L;

    if ((flags & 0x6L) != 0) {

      TextBindingAdapter.setText(this.mboundView1, secondText);
    }
    if (dirtyFlagsFor3 != 0) {

      TextBindingAdapter.setText(this.mboundView2, firstText);
    }
  }

  @Override
  public final void setFirstText(String FirstText) {
    this.mFirstText = FirstText;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    // Reports property id 6 for the first text; setSecondText reports 7.
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public final void setSecondText(String SecondText) {
    this.mSecondText = SecondText;
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

}
