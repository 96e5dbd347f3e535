package app.auth;

import cache.Memoizer;

import lifecycle.DefaultRetainedLifecycle;

import provider.ValueProvider;

import retained.ActivityRetainedScope;

/**
 * Retained-level component; builders made here receive this instance as their retained component.
 */
public final class ActivityRetainedComponent extends BaseActivityRetainedComponent {
  public final AppComponent appComponent;

  public final ActivityRetainedComponent self = this;

  public final ValueProvider<ActivityRetainedScope> viewModelProvider;

  public ActivityRetainedComponent(AppComponent appComponent) {

    this.appComponent = appComponent;

    // Memoized so every getActivityRetainedLifecycle call returns the same lifecycle object, not a
    // new one.
    this.viewModelProvider = Memoizer.memoize(new ProviderFactory<>());
  }

  @Override
  public final ActivityRetainedScope getActivityRetainedLifecycle() {
    return viewModelProvider.get();
  }

  @Override
  public final ActivityComponentBuilder activityComponentBuilder() {
    return new ActivityComponentBuilder(appComponent, self);
  }

  /**
   * Makes a new DefaultRetainedLifecycle on each get; the memoizer keeps the first.
   */
  public static final class ProviderFactory<T> implements ValueProvider<T> {

    @Override
    @SuppressWarnings("unchecked")
    public final T get() {
      return (T) new DefaultRetainedLifecycle();
    }
  }
}
