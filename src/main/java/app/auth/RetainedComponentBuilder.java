/*
 * build creates a new ActivityRetainedComponent from the app component on every call; nothing is
 * cached.
 */
package app.auth;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Builds the retained component of an activity from the app component.
 */
public final class RetainedComponentBuilder implements ActivityRetainedComponentBuilder {
  public final AppComponent appComponent;

  public RetainedComponentBuilder(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public RetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
    // The holder is ignored and this builder returned, so a chained call still reaches build.
    return this;
  }

  @Override
  public ActivityRetainedComponent build() {
    return new ActivityRetainedComponent(appComponent);
  }
}
