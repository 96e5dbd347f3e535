/*
 * On error, releases the session manager's connection, logs the bundle's error_code and, while
 * retriesLeft is above zero, calls notifyModuleCompleted again with the same module and one retry
 * fewer. For example, a value of 2 is passed on as 1.
 */
package app.assetpacks;

import android.os.Bundle;

import app.tasks.ResultTask;

/** Retries {@link SessionManager#notifyModuleCompleted(int, int, String)} on error. */
public final class ModuleCompletedCallback extends CallbackBase<Void> {

  public final SessionManager manager;
  public final int moduleIndex;
  public final String moduleName;
    public final int retriesLeft;

    public ModuleCompletedCallback(SessionManager managerService,
      ResultTask b,
      int moduleIndex,
      String moduleName,
      int retriesLeft) {
    super(managerService, b);
    this.manager = managerService;
    this.moduleIndex = moduleIndex;
    this.moduleName = moduleName;
    this.retriesLeft = retriesLeft;
  }

  @Override
  public void onError(Bundle bundle) {
    SessionManager mgr = manager;
    mgr.connection.release();
    int error = bundle.getInt("error_code");
    SessionManager.LOG.error("onError(%d), retrying notifyModuleCompleted...", error);
      // When retriesLeft is 0, the error is only logged and no further call is made.
      if(retriesLeft > 0)
          mgr.notifyModuleCompleted(moduleIndex, retriesLeft - 1, moduleName);
  }
}
