/*
 * Turns an IBinder into an IAssetModuleService, so that callers get one interface whether the
 * service object is local or remote. The shared INSTANCE does the conversion, and PARSER is
 * exposed for AssetPackComponent to wrap as its parser provider.
 */
package app.assetpacks;

import android.os.IBinder;
import android.os.IInterface;

import da.AssetModuleServiceProxy;
import da.BinderConverter;
import da.IAssetModuleService;
import da.ProtocolVersion;
import k0.AppUtils;

public final class AssetModuleServiceConverter implements BinderConverter {

    public static final AppUtils PARSER;
    public static final AssetModuleServiceConverter INSTANCE;

    static {
        PARSER = new AppUtils();
        INSTANCE = new AssetModuleServiceConverter();
    }

    @Override
    public Object convert(final IBinder binder) {
        final int protocolVersion = ProtocolVersion.VERSION;
        // A null binder yields null rather than a proxy.
        if (binder == null) {
            return null;
        }
        // queryLocalInterface gives the local object when the binder lives in this process;
        // otherwise a proxy wraps the binder under the same descriptor string.
        final IInterface local = binder.queryLocalInterface(
                "com.google.android.play.core.assetpacks.protocol.IAssetModuleService");
        return ((local instanceof IAssetModuleService)
                ? (IAssetModuleService) local
                : new AssetModuleServiceProxy(binder,
                "com.google.android.play.core.assetpacks.protocol.IAssetModuleService"));
    }
}
