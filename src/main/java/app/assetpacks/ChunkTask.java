/*
 * Reports a downloaded chunk of an asset pack slice, or asks for that chunk's file descriptor,
 * through the service held by the session manager's connection. Each call packs the session id,
 * module name, slice id and chunk number into a Bundle and sends it with the package name and a
 * request tag. The kind field picks the call, and the reply comes back through the caller's
 * callback, wrapped in a CallbackBase or a DescriptorCallback. If the remote call throws
 * RemoteException, the failure is logged and the callback is completed with a RuntimeException
 * instead.
 */
package app.assetpacks;

import android.os.Bundle;
import android.os.RemoteException;
import da.ServiceHandle;
import da.Task;
import x5.CompletionSource;

public final class ChunkTask extends Task {
    public final int chunkNumber;
    public final CompletionSource callback;
    public final String moduleName;
    public final String sliceId;
    public final SessionManager sessionManager;
    public final int sessionId;
    // 0 reports a transferred chunk, any other value requests the chunk's file descriptor
    public final int kind;

    public ChunkTask(
            SessionManager sessionManager,
            CompletionSource completionSource,
            int sessionId,
            String moduleName,
            String sliceId,
            int chunkNumber, CompletionSource callback, int kind) {
        // The completionSource goes to the Task base class; results of the remote call go to the
        // separate callback field.
        super(completionSource);
        this.kind = kind;
        this.sessionManager = sessionManager;
        this.sessionId = sessionId;
        this.moduleName = moduleName;
        this.sliceId = sliceId;
        this.chunkNumber = chunkNumber;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        switch (kind) {
            case 0: {
                try {
                    int sessionId = this.sessionId;
                    String moduleName = this.moduleName;
                    String sliceId = this.sliceId;
                    int chunkNumber = this.chunkNumber;
                    SessionManager sessionManager = this.sessionManager;
                    // The service handle is read when the task executes, not when it is built, so
                    // the call uses whatever service the connection holds at that time.
                    ServiceHandle serviceHolder = sessionManager.connection.service;
                    String packageName = sessionManager.packageName;
                    // Both paths build the same four-key Bundle, so the service sees the same
                    // request shape for both kinds of call.
                    Bundle bundle = new Bundle();
                    bundle.putInt("session_id", sessionId);
                    bundle.putString("module_name", moduleName);
                    bundle.putString("slice_id", sliceId);
                    bundle.putInt("chunk_number", chunkNumber);

                    // A RemoteException on this path is logged and completes `callback` exceptionally.
                    serviceHolder.notifyChunkTransferred(packageName, bundle, SessionManager.requestTag(), new CallbackBase<>(sessionManager, callback));
                } catch (RemoteException e) {
                    // Only the method name and the exception are logged here, not the request
                    // fields.
                    SessionManager.logger.logException("notifyChunkTransferred", e);
                    callback.setException(new RuntimeException(e));
                }
                return;
            }
            // Every kind other than 0, including negative values, takes this path.
            default: {
                try {
                    int sessionId = this.sessionId;
                    String moduleName = this.moduleName;
                    String sliceId = this.sliceId;
                    int chunkNumber = this.chunkNumber;
                    SessionManager sessionManager = this.sessionManager;

                    ServiceHandle serviceHolder = sessionManager.connection.service;
                    String packageName = sessionManager.packageName;
                    Bundle bundle = new Bundle();
                    bundle.putInt("session_id", sessionId);
                    bundle.putString("module_name", moduleName);
                    bundle.putString("slice_id", sliceId);
                    bundle.putInt("chunk_number", chunkNumber);

                    // As on the kind 0 path, a failure here completes `callback` exceptionally,
                    // so the requester always hears back.
                    serviceHolder.getChunkFileDescriptor(packageName, bundle, SessionManager.requestTag(), new DescriptorCallback(sessionManager, callback));
                } catch (RemoteException e) {
                    // Unlike the kind 0 path, the log records the request arguments rather than
                    // the exception itself.
                    SessionManager.logger.logFormat("getChunkFileDescriptor(%s, %s, %d, session=%d)", moduleName, sliceId, chunkNumber, sessionId);
                    callback.setException(new RuntimeException(e));
                }
            }
        }
    }
}
