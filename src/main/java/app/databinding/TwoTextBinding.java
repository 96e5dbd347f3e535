/*
 * Declares a binding holding two strings, mFirstText and mSecondText, set through abstract
 * setters. The subclass chooses the count of observed fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding extends ViewDataBinding {
  public String mFirstText;

  public String mSecondText;

  public TwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setFirstText(String firstText);

  public abstract void setSecondText(String secondText);
}
