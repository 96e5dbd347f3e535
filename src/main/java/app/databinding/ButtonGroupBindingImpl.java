package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.calbevan.startsolids.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.time.LocalDateTime;

import util.AppUtils;
import viewmodel.ButtonState;

/**
 * Binds the fragment_add_update_sleep layout to its ButtonState: the date and time buttons show the
 * state's date and time (its one observed LiveData) and ask for the pickers; the primary button
 * shows the state's label and saves. The reaction buttons (first, second, third) sit in the toggle
 * group.
 */
public final class ButtonGroupBindingImpl extends ButtonGroupBinding {

  public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

  static {
    VIEWS_WITH_IDS.put(R.id.toggleGroup, 4);
    VIEWS_WITH_IDS.put(R.id.btnLiked, 5);
    VIEWS_WITH_IDS.put(R.id.btnDisLiked, 6);
    VIEWS_WITH_IDS.put(R.id.btnAllergic, 7);
  }

  private final MaterialButton dateButton;

  private final MaterialButton timeButton;

  private long dirtyFlags = -1L;

  public ButtonGroupBindingImpl(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEWS_WITH_IDS));
  }

  private ButtonGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (MaterialButton) bindings[3], (Button) bindings[5], (Button) bindings[6],
        (Button) bindings[7], (MaterialButtonToggleGroup) bindings[4]);
    dateButton = (MaterialButton) bindings[1];
    timeButton = (MaterialButton) bindings[2];
    ((View) bindings[0]).setTag(null);
    dateButton.setTag(null);
    timeButton.setTag(null);
    primaryButton.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  /** The layout's one variable is its ButtonState (the sleep view model). */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    synchronized (this) {
      mState = (ButtonState) variable;
      dirtyFlags |= 2;
    }
    requestRebind();
    return true;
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
    synchronized (this) {
      dirtyFlags |= 1;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long flags;
    synchronized (this) {
      flags = dirtyFlags;
      dirtyFlags = 0;
    }
    ButtonState state = mState;
    LiveData<LocalDateTime> shown = state == null ? null : state.getShownDateTime();
    updateLiveDataRegistration(0, shown);
    LocalDateTime dateTime = shown == null ? null : shown.getValue();
    if (dateTime != null) {
      dateButton.setText(AppUtils.INSTANCE.formatDate(dateTime.toLocalDate()));
      timeButton.setText(AppUtils.INSTANCE.formatTime(dateTime));
    }
    if ((flags & 2) != 0 && state != null) {
      dateButton.setOnClickListener(v -> state.onDateClicked());
      timeButton.setOnClickListener(v -> state.onTimeClicked());
      primaryButton.setText(state.getButtonLabel());
      primaryButton.setOnClickListener(v -> state.saveSleepEvent());
    }
  }
}
