/*
 * Builds ActivityComponent instances from the app-wide and retained components it was given.
 */
package app.auth;

import android.app.Activity;

public final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
  public final AppComponent appComponent;

  public final ActivityRetainedComponent activityRetainedComponent;

  public ActivityComponentBuilder(
      AppComponent appComponent, ActivityRetainedComponent activityRetainedComponent) {
    this.appComponent = appComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  @Override
  public ActivityComponentBuilder activity(Activity activity) {
    return this;
  }

  @Override
  public ActivityComponent build() {
    // Each call gives a new component that shares the same two parents.
    return new ActivityComponent(appComponent, activityRetainedComponent);
  }
}
