/*
 * Looks up the app's versionCode from the PackageManager once, then returns it from
 * cachedVersionCode, where -1 means not yet known. The method is synchronized, so concurrent
 * callers perform one lookup at a time. A failed lookup is logged, returns -1 and leaves the cache
 * unset, so the next call tries again.
 */
package app.assetpacks;

import android.content.Context;
import android.content.pm.PackageManager;

import app.internal.Logger;

/** Caches the version code of the app. */
public final class VersionCodeCache {

  public static final Logger TAG = new Logger("PackageStateCache", 0);
  public final Context context;
  public int cachedVersionCode = -1;

  public VersionCodeCache(Context context) {
    this.context = context;
  }

  public synchronized int getVersionCode() {
    if (this.cachedVersionCode != -1) {
      return this.cachedVersionCode;

    } else {
      try {
        String packageName = this.context.getPackageName();

        cachedVersionCode = this.context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        return this.cachedVersionCode;
      } catch (PackageManager.NameNotFoundException e) {
        TAG.error("The current version of the app could not be retrieved");
        return -1;
      }
    }
  }
}
