/*
 * Declares the binding for a day label and three cards, with an integer constant DEFAULT_VALUE of
 * 0 and no observable local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class ThreeCardBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public final MaterialCardView cardOne;

  public final MaterialCardView cardTwo;

  public final MaterialCardView cardThree;

  public final TextView label;

  public ThreeCardBinding(Object _bindingComponent, View _root, MaterialCardView cardOne,
      MaterialCardView cardTwo, MaterialCardView cardThree, TextView label) {
    // Fields are stored in parameter order: cardOne, cardTwo, cardThree, then the label.
    super(_bindingComponent, _root, 0);
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.cardThree = cardThree;
    this.label = label;
  }
}
