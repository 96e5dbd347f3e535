/*
 * Sends a session-failed notice for one session id to the manager's service handle, with the
 * manager's package name and a tag from SessionManager.requestTag(). The reply goes to a
 * CallbackBase built on the manager and `callback`. If the remote call throws, the error is logged
 * and `callback` completes exceptionally instead.
 */
package app.assetpacks;

import android.os.Bundle;
import android.os.RemoteException;
import da.ServiceHandle;
import da.Task;
import x5.CompletionSource;

/**
 * Reports a failed session to the service. The bundle carries only the session id.
 */
public final class SessionFailedTask extends Task {
    public final SessionManager manager;
    public final int sessionId;
    public final CompletionSource callback;

    public SessionFailedTask(
            SessionManager sessionManager,
            CompletionSource task,
            int sessionId,
            CompletionSource callback) {
        // `task` goes to the Task base and is distinct from `callback`, which is the source this
        // class completes.
        super(task);
        this.manager = sessionManager;
        this.sessionId = sessionId;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        SessionManager sessionManager = this.manager;
        try {
            int sessionId = this.sessionId;
            CompletionSource callback = this.callback;

            SessionManager manager = sessionManager;
            ServiceHandle serviceHolder = manager.connection.service;
            String packageName = manager.packageName;
            Bundle bundle = new Bundle();
            bundle.putInt("session_id", sessionId);

            serviceHolder.notifySessionFailed(packageName, bundle, SessionManager.requestTag(), new CallbackBase<>(manager, callback));
            return;
        } catch (RemoteException e) {
            SessionManager.logger.logException("notifySessionFailed", e);
            callback.setException(new RuntimeException(e));
            return;
        }
    }
}
