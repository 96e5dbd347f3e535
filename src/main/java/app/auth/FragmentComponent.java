/*
 * Holds the activity component and hands back its view model factory builder, so the fragments of
 * one activity share that builder's source. Every inject hook has an empty body, so calling one
 * changes nothing.
 */
package app.auth;

import lifecycle.ViewModelFactories;

/**
 * Fragment-level component. Fragments take their dependencies through their view models, so each
 * injector hook has nothing to set; the view model factory comes from the activity component.
 */
public final class FragmentComponent extends BaseFragmentComponent {
  public final ActivityComponent activityComponent;

  public FragmentComponent(ActivityComponent activityComponent) {
    this.activityComponent = activityComponent;
  }

  @Override
  public ViewModelFactories.ViewModelFactoryBuilder getViewModelFactoryBuilder() {
    // Asked of the activity component on every call, not cached in this class.
    return activityComponent.getViewModelFactoryBuilder();
  }

  @Override
  public void inject() {}

  @Override
  public void injectUpdateFoodFragment() {}

  @Override
  public void injectFoodSearchFragment() {}

  @Override
  public void injectSearchFilterFragment() {}

  @Override
  public void injectFragment() {}

  @Override
  public void injectCalendarFragment() {}

  @Override
  public void injectRecipeDetailFragment() {}

  @Override
  public void onSleepEventReady() {}
}
