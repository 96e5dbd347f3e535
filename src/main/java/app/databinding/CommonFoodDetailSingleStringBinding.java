package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calbevan.startsolids.R;

/**
 * The binding of layout common_food_detail_single_string: one labelled value of the food detail
 * (age, common allergen, poop-friendliness). Its variables are the label and the value.
 */
public class CommonFoodDetailSingleStringBinding extends ViewDataBinding {
  public final TextView labelText;
  public final TextView valueText;
  @Nullable public String label;
  @Nullable public String value;
  private long dirtyFlags = -1;

  public CommonFoodDetailSingleStringBinding(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private CommonFoodDetailSingleStringBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    labelText = (TextView) bindings[1];
    valueText = (TextView) bindings[2];
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  public void setLabel(@Nullable String label) {
    this.label = label;
    synchronized (this) {
      dirtyFlags |= 1;
    }
    requestRebind();
  }

  public void setValue(@Nullable String value) {
    this.value = value;
    synchronized (this) {
      dirtyFlags |= 2;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 3;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long flags;
    synchronized (this) {
      flags = dirtyFlags;
      dirtyFlags = 0;
    }
    if ((flags & 1) != 0) {
      labelText.setText(label);
    }
    if ((flags & 2) != 0) {
      valueText.setText(value);
    }
  }
}
