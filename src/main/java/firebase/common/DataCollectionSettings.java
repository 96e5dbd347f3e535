/*
 * Decides once, at construction, whether data collection starts enabled. A value persisted in
 * preferences wins, then a manifest meta-data flag, and otherwise collection is enabled. The
 * preference file name ends with the given persistence name, so each name keeps its own state.
 */
package firebase.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import compat.ContextHelper;
import events.Publisher;

public final class DataCollectionSettings {

    public final boolean dataCollectionEnabled;
    public final Publisher delegate;

    public DataCollectionSettings(Context context, String persistenceName, Publisher delegate) {
        context = ContextHelper.createDeviceProtectedStorageContext(context);
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(
                        "com.google.firebase.common.prefs:" + persistenceName, Context.MODE_PRIVATE);
        this.delegate = delegate;
        this.dataCollectionEnabled = readInitialState(sharedPreferences, context);
    }

    private static boolean readInitialState(SharedPreferences preferences, Context context) {
        // Check the persisted state.
        if (preferences.contains("firebase_data_collection_default_enabled")) {
            // The true default is never used here, because contains has already confirmed the key.
            return preferences.getBoolean("firebase_data_collection_default_enabled", true);
        }

        // Check for the manifest flag.
        try {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                ApplicationInfo applicationInfo =
                        pm.getApplicationInfo(
                                context.getPackageName(), PackageManager.GET_META_DATA);
                // Each step is null-checked, so missing application info or meta-data falls
                // through to the default.
                if (applicationInfo != null
                        && applicationInfo.metaData != null
                        && applicationInfo.metaData.containsKey(
                        "firebase_data_collection_default_enabled")) {
                    // Bundle.getBoolean yields false if the meta-data value is not a boolean.
                    return applicationInfo.metaData.getBoolean(
                            "firebase_data_collection_default_enabled");
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // An unresolvable package name counts as enabled, matching the final default.
            return true;
        }

        // Default to enabled.
        return true;
    }
}
