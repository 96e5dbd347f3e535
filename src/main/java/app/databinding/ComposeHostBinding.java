/*
 * Declares a binding whose only held view is a ComposeView, and registers no observable fields
 * with the base binding.
 */
package app.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeHostBinding extends ViewDataBinding {
  public final ComposeView composeView;

  public ComposeHostBinding(Object _bindingComponent, View _root, ComposeView composeView) {
    super(_bindingComponent, _root, 0);
    this.composeView = composeView;
  }
}
