package app.auth;

import builders.ActivityBuilder;

/**
 * Carries the app and retained components so an activity component can be built from them.
 */
public final class ActivityComponentBuilder implements ActivityBuilder {
  public final AppComponent appComponent;

  public final ActivityRetainedComponent activityRetainedComponent;

  public ActivityComponentBuilder(
      AppComponent appComponent, ActivityRetainedComponent activityRetainedComponent) {
    this.appComponent = appComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }
}
