/*
 * Abstract description of an asset pack exposing its locale, pack name and version code.
 */
package app.assetpacks;

public abstract class AssetPackInfo {

  public static final int DEFAULT_STATUS;

  static {
    DEFAULT_STATUS = 0;
    new AssetPackInfoImpl(1, null, null);
  }

  public AssetPackInfo() {}

  public abstract String getLocale();

  public abstract String getPackName();

  public abstract int getVersionCode();
}
