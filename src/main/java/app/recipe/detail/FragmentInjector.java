package app.recipe.detail;

// Injects the dependencies of the recipe detail fragment.
public interface FragmentInjector {
  /**
   * Called at most once per fragment, from onAttach, on the component returned by
   * generatedComponent().
   */
  void injectRecipeDetailFragment();
}
