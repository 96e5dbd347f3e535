package app.recipe.list;

/**
 * InjectableFragment casts its component from generatedComponent() to this type and calls inject
 * once.
 */
public interface FragmentInjector {
    void inject();
}
