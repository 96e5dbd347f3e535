package app.scene.args;

/**
 * Implemented by the component that injects the food search fragment.
 */
public interface FoodSearchFragmentInjector {
  /**
   * Injects dependencies into the fragment.
   */
  void injectFoodSearchFragment();
}
