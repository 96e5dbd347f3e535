package app.assetpacks;

import com.google.android.play.core.assetpacks.AssetPackState;

import java.util.Map;

public abstract class d_2 {
    public abstract Map<String, AssetPackState> a();

    public abstract long b();
}
