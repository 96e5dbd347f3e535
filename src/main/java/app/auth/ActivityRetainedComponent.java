/*
 * Holds the retained-lifecycle object and passes itself to each activity component builder it
 * creates.
 */
package app.auth;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ActivityRetainedComponent extends BaseActivityRetainedComponent {
  public final AppComponent appComponent;

  public final ActivityRetainedComponent self = this;

  public final Provider<ActivityRetainedLifecycle> lifecycleProvider;

  public ActivityRetainedComponent(AppComponent appComponent) {

    this.appComponent = appComponent;

    // Nothing is created here; the lifecycle object is made on the first
    // getActivityRetainedLifecycle call.
    this.lifecycleProvider = DoubleCheck.provider(new ProviderFactory<>());
  }

  @Override
  public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return lifecycleProvider.get();
  }

  @Override
  public final ActivityComponentBuilder activityComponentBuilder() {
    // Every builder made here shares this component, so the activity components they build all
    // reach the same retained lifecycle through it.
    return new ActivityComponentBuilder(appComponent, self);
  }

  /**
   * Makes a new RetainedLifecycleImpl on each get; the memoizer keeps the first.
   */
  public static final class ProviderFactory<T> implements Provider<T> {

    @Override
    @SuppressWarnings("unchecked")
    public final T get() {
      return (T) new RetainedLifecycleImpl();
    }
  }
}
