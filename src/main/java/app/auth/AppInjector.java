/*
 * Implementers put start-up work in initialize, which takes and returns nothing.
 */
package app.auth;

/** Run once by BaseApplication after the app component is built. */
public interface AppInjector {
  void initialize();
}
