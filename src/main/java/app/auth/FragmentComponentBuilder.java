package app.auth;

/**
 * Holds the activity component it was created with, for fragment-level use.
 */
public final class FragmentComponentBuilder {
  public final ActivityComponent activityComponent;

  public FragmentComponentBuilder(
      AppComponent appComponent,
      ActivityRetainedComponent activityRetainedComponent,
      ActivityComponent activityComponent) {
    this.activityComponent = activityComponent;
  }
}
