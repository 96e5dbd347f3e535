/*
 * Creates the app-wide component on demand and runs its one-time initialization when the
 * application starts.
 */
package app.auth;

import android.app.Application;

import androidx.annotation.CallSuper;

import application.AppModule;

import cloud.StorageModule;

import component.ComponentManager;

import core.ContextModule;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import firebase.AuthModule;
import firebase.FirestoreModule;

import system.SystemServiceModule;

public abstract class BaseApplication extends Application
    implements ComponentManager {
  /**
   * Guards onCreate so that initialize runs at most once per instance.
   */
  public boolean injected = false;

  /**
   * The supplier builds a new set of modules on each call; AppModule ties them to this
   * application.
   */
  public final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(
          new ComponentSupplier() {
            @Override
            public final AppComponent get() {
              AppModule appModule = new AppModule(BaseApplication.this);
              return new AppComponent(
                  new ContextModule(), appModule, new AuthModule(), new FirestoreModule(),
                  new SystemServiceModule(), new StorageModule());
            }
          });

  /** Returns the generated application component. */
  @Override
  public final Object generatedComponent() {
    // Hilt's manager calls the supplier on the first request and returns that same component
    // afterward.
    return componentManager.generatedComponent();
  }

  @Override
  @CallSuper
  public void onCreate() {
    // Injection runs before super.onCreate. A subclass must call super (CallSuper), so initialize
    // has already run when its own onCreate code continues.
    if (!injected) {
      injected = true;
      // The supplier yields an AppComponent. It must also implement AppInjector, or this cast
      // throws ClassCastException.
      AppInjector injector = (AppInjector) componentManager.generatedComponent();
      injector.initialize();
    }
    super.onCreate();
  }
}
