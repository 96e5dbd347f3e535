/*
 * Builds fragment components that hang off one activity component.
 */
package app.auth;

import androidx.fragment.app.Fragment;

public final class FragmentComponentBuilder
    implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
  public final ActivityComponent activityComponent;

  /**
   * Only the activity component is kept; the other two arguments are accepted but not stored.
   */
  public FragmentComponentBuilder(
      AppComponent appComponent,
      ActivityRetainedComponent activityRetainedComponent,
      ActivityComponent activityComponent) {
    this.activityComponent = activityComponent;
  }

  @Override
  public FragmentComponentBuilder fragment(Fragment fragment) {
    return this;
  }

  @Override
  public FragmentComponent build() {
    return new FragmentComponent(activityComponent);
  }
}
