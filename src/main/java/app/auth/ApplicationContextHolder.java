package app.auth;

/**
 * Holds a reference to the app component and adds no behavior.
 */
public final class ApplicationContextHolder {
  public final AppComponent appComponent;

  public ApplicationContextHolder(AppComponent appComponent) {
    this.appComponent = appComponent;
  }
}
