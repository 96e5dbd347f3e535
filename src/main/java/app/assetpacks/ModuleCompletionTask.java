/*
 * Runnable that reports a finished module of a session to AssetPackStorage.
 */
package app.assetpacks;

import ca.ServiceException;

/** Tells the storage that a module of a session has completed. */
public final class ModuleCompletionTask implements Runnable {
  public final int sessionId;
  public final String moduleName;
  public final AssetPackStorage manager;

  public ModuleCompletionTask(
      final AssetPackStorage manager,
      final int sessionId,
      final String moduleName) {
    this.manager = manager;
    this.sessionId = sessionId;
    this.moduleName = moduleName;
  }

  @Override
  public void run() {
    try {
      manager.notifyModuleCompleted(sessionId, moduleName);
    } catch (final ServiceException e) {
      AssetPackStorage.LOGGER.log(5, "notifyModuleCompleted failed", new Object[] {e});
    }
  }
}
