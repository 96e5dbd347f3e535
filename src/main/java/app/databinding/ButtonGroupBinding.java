package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import viewmodel.ButtonState;

public abstract class ButtonGroupBinding extends ViewDataBinding {
  public final MaterialButton primaryButton;

  public final Button firstButton;

  public final Button secondButton;

  public final Button thirdButton;

  public final MaterialButtonToggleGroup toggleGroup;

  public ButtonState mState;

  public ButtonGroupBinding(Object _bindingComponent, View _root, MaterialButton primaryButton,
      Button firstButton, Button secondButton, Button thirdButton,
      MaterialButtonToggleGroup toggleGroup) {
    super(_bindingComponent, _root, 1);
    this.primaryButton = primaryButton;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.toggleGroup = toggleGroup;
  }
}
