package app.scene.args;

/**
 * Implemented by the component that injects the search filter fragment.
 */
public interface SearchFilterFragmentInjector {
  /**
   * Injects dependencies into the fragment.
   */
  void injectSearchFilterFragment();
}
