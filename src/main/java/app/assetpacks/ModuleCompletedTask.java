/*
 * Sends a module-completed notice for one session to the service handle held by the
 * SessionManager's connection, with the manager's package name and a tag from
 * SessionManager.requestTag(). The bundle carries the session id and module name. `callback` is
 * handed to ModuleCallback, and is completed exceptionally here if the remote call throws.
 */
package app.assetpacks;

import android.os.Bundle;
import android.os.RemoteException;
import da.ServiceHandle;
import da.Task;
import x5.CompletionSource;

/**
 * Tells the service that one module of a session is done. The reply goes to ModuleCallback with
 * the session, module and status.
 */
public final class ModuleCompletedTask extends Task {
    public final SessionManager manager;
    public final int sessionId;
    public final String moduleName;
    public final CompletionSource callback;
    public final int status;

    public ModuleCompletedTask(
            SessionManager manager,
            CompletionSource statusMap,
            int sessionId,
            String moduleName,
            CompletionSource callback,
            int status) {
        // The second constructor argument goes to the Task base and is a separate source from
        // `callback`, which is the only one this class completes.
        super(statusMap);
        this.manager = manager;
        this.sessionId = sessionId;
        this.moduleName = moduleName;
        this.callback = callback;
        this.status = status;
    }

    @Override
    public final void execute() {
        try {
            String moduleName = this.moduleName;
            int sessionId = this.sessionId;
            CompletionSource moduleState = this.callback;
            SessionManager sessionManager = this.manager;
            ServiceHandle serviceHolder = sessionManager.connection.service;
            String packageName = sessionManager.packageName;
            Bundle bundle = new Bundle();
            bundle.putInt("session_id", sessionId);
            bundle.putString("module_name", moduleName);

            // `status` is not sent in the bundle. Only the callback receives it.
            serviceHolder.notifyModuleCompleted(packageName, bundle, SessionManager.requestTag(), new ModuleCallback(this.manager, moduleState, this.sessionId, this.moduleName, status));
            return;
        } catch (RemoteException e) {
            // Wrapping the RemoteException means whoever waits on `callback` still gets an outcome
            // when the call never reaches the service.
            SessionManager.logger.logException("notifyModuleCompleted", e);
            callback.setException(new RuntimeException(e));
        }
    }
}
