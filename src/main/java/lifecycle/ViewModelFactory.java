/*
 * Holds only the ViewModelCallback contract, and the private constructor keeps the class from
 * being instantiated.
 */
package lifecycle;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactory {
  private ViewModelFactory() {}

  /** A view model component: the providers of its view models, by class name. */
  public interface ViewModelCallback {
    Map<String, Provider<ViewModel>> getViewModelClassMap();
  }
}
