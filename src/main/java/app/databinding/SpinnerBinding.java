/*
 * Declares the binding for a spinner placed between left and right image buttons. It carries a
 * text string and a CalendarActions state, which subclasses set through the two abstract setters.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.ViewDataBinding;

import com.calbevan.startsolids.scene.calendar.CalendarActions;

public abstract class SpinnerBinding extends ViewDataBinding {
  public final AppCompatSpinner spinner;

  public final AppCompatImageButton leftButton;

  public final AppCompatImageButton rightButton;

  public String mText;

  public CalendarActions mState;

  public SpinnerBinding(Object _bindingComponent, View _root, AppCompatSpinner spinner,
      AppCompatImageButton leftButton, AppCompatImageButton rightButton) {
    // Passes 0, so the base class registers no observable local fields for mText or mState.
    super(_bindingComponent, _root, 0);
    this.spinner = spinner;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
  }

  public abstract void setText(String text);

  public abstract void setState(CalendarActions state);
}
