/*
 * Declares the binding for three text views filled from a TextDescriptions value held in mCounts,
 * which subclasses update through setCounts. The constructor stores the views in the order given
 * and registers no observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.ui.nav.TextDescriptions;

public abstract class TextTripleBinding extends ViewDataBinding {
  public final AppCompatTextView textOne;

  public final AppCompatTextView textTwo;

  public final AppCompatTextView textThree;

  public TextDescriptions mCounts;

  public TextTripleBinding(Object _bindingComponent, View _root, AppCompatTextView textOne,
      AppCompatTextView textTwo, AppCompatTextView textThree) {
    super(_bindingComponent, _root, 0);
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
  }

  public abstract void setCounts(TextDescriptions counts);
}
