/*
 * Declares only the two accessors; subclasses supply the per-pack map and the byte total.
 */
package app.assetpacks;

import com.google.android.play.core.assetpacks.AssetPackState;

import java.util.Map;

/** The states of the requested packs, by pack name, and their total size in bytes. */
public abstract class AssetPackStates {
    public abstract Map<String, AssetPackState> packStates();

    public abstract long totalBytes();
}
