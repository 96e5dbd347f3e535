/*
 * Declares the binding for a button bar made of a refresh button, three choice buttons and a
 * toggle group, with one observed local field. setVariable sends every variable to the abstract
 * setViewModel, whatever its id.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import app.base.BaseAndroidViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import viewmodel.BaseSleepViewModel;

public abstract class ButtonGroupBinding extends ViewDataBinding {
  public final MaterialButton refreshButton;

  public final Button allergicButton;

  public final Button dislikedButton;

  public final Button likedButton;

  public final MaterialButtonToggleGroup toggleGroup;

  public BaseSleepViewModel buttonState;

  public ButtonGroupBinding(Object _bindingComponent, View _root, MaterialButton primaryButton,
      Button firstButton, Button secondButton, Button thirdButton,
      MaterialButtonToggleGroup toggleGroup) {
    // The 1 tells the base class to track one observable local field.
    super(_bindingComponent, _root, 1);
    // Constructor parameters map by position: primaryButton goes to refreshButton, and the first,
    // second and third buttons go to the allergic, disliked and liked fields.
    this.refreshButton = primaryButton;
    this.allergicButton = firstButton;
    this.dislikedButton = secondButton;
    this.likedButton = thirdButton;
    this.toggleGroup = toggleGroup;
  }

  /** Takes the layout's one variable, the BaseSleepViewModel view model. */
  public abstract boolean setViewModel(BaseAndroidViewModel viewModel);

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return setViewModel((BaseAndroidViewModel) variable);
  }
}
