/*
 * Lazily created process-wide singleton that checks whether the app holds the network-state and
 * wake-lock permissions and caches each answer as a Boolean. A null field means not yet checked;
 * after the first check the cached value is returned without asking the context again, so a
 * permission granted later is not seen.
 */
package app.callback;

import android.content.Context;
import android.util.Log;

import java.util.ArrayDeque;

public final class PermissionChecker {
    public static PermissionChecker instance;
    public Boolean wakeLockPermission = null;
    public Boolean networkStatePermission;
    public String token = null;
    public final ArrayDeque pendingTasks = new ArrayDeque();

    /**
     * Synchronized so that threads racing on the first call end up with a single instance.
     */
    public static synchronized PermissionChecker getInstance() {
        if (instance == null) {
            instance = new PermissionChecker();
        }
        return instance;
    }

    public boolean hasNetworkStatePermission(Context context) {
        if (this.networkStatePermission == null) {
            // checkCallingOrSelfPermission returns 0 for PERMISSION_GRANTED, so any other result
            // caches false.
            this.networkStatePermission = Boolean.valueOf(context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0);
        }
        if (!this.networkStatePermission.booleanValue()) {
            Log.isLoggable("FirebaseMessaging", 3);
        }
        return this.networkStatePermission.booleanValue();
    }

    public boolean hasWakeLockPermission(Context context) {
        if (this.wakeLockPermission == null) {
            this.wakeLockPermission = Boolean.valueOf(context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == 0);
        }
        if (!this.wakeLockPermission.booleanValue()) {
            Log.isLoggable("FirebaseMessaging", 3);
        }
        return this.wakeLockPermission.booleanValue();
    }
}
