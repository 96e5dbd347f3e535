/*
 * Runnable that sends one remote call to the asset pack service through the SessionManager's
 * connection. Mode 0 cancels downloads for a list of pack names; any other mode syncs packs from a
 * map. A RemoteException from either call is logged and passed to callback.i wrapped in a
 * RuntimeException. The caller must give a payload whose type matches the mode, or run fails with
 * ClassCastException.
 */
package app.assetpacks;

import android.os.Bundle;
import android.os.RemoteException;

import da.TaskRunnable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class PackSyncTask extends TaskRunnable {

    public final int mode;
    public final SessionManager manager;
    public final Object payload;
    public final x5.d_2 callback;

    public PackSyncTask(final SessionManager manager, final x5.d_2 task, final Object payload, final x5.d_2 callback, final int mode) {
        // The task goes to TaskRunnable, while the same type of object is also kept as the
        // callback for the remote call's result.
        super(task);
        this.mode = mode;
        this.manager = manager;
        this.payload = payload;
        this.callback = callback;
    }

    @Override
    public void run() {
        int mode = this.mode;
        Object payload = this.payload;
        SessionManager manager = this.manager;
        x5.d_2 callback = this.callback;
        switch (mode) {
            case 0: {
                Collection packNames = (List) payload;
                // Each pack name becomes its own Bundle under the key "module_name", in list
                // order.
                ArrayList modules = new ArrayList(packNames.size());
                for (String packName : (Collection<String>) packNames) {
                    Bundle bundle = new Bundle();
                    bundle.putString("module_name", packName);
                    modules.add(bundle);
                }
                try {
                    manager.connection.service.cancelDownloads(manager.packageName, modules, SessionManager.createOptionsBundle(), new CallbackBase<>(manager, callback));
                } catch (RemoteException e) {
                    SessionManager.LOGGER.error("cancelDownloads(%s)", e, packNames);
                    callback.i(new RuntimeException(e));
                }
                return;
            }
            // Every mode other than 0 lands here. The payload must be a Map, which
            // SessionManager.toPacksBundle converts for syncPacks.
            default:
                try {
                    manager.connection.service.syncPacks(manager.packageName, SessionManager.toPacksBundle((Map) payload), new KeepAliveCallback(manager, callback, 0));
                } catch (RemoteException e) {
                    SessionManager.LOGGER.error("syncPacks", e);
                    callback.i(new RuntimeException(e));
                }
                return;
        }
    }
}
