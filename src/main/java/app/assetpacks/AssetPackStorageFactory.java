/*
 * Factory that builds an AssetPackStorage. It resolves the pack name, state store, context and
 * version cache from their factories at each get call. The executor factory is passed on wrapped
 * by Providers.asProvider rather than resolved here.
 */
package app.assetpacks;

import android.content.Context;

import da.Factory;
import da.Provider;
import da.ProviderWithArg;
import da.Providers;

import java.io.File;
import java.util.concurrent.Executor;

/** Creates a new instance of {@link AssetPackStorage}. */
public final class AssetPackStorageFactory implements Factory {

    /**
     * When the pack name is null, storage uses the external files directory itself instead of a
     * subfolder.
     */
    public final Factory<String> packNameProvider;
    /**
     * Typed as a Factory, but AssetPackComponent passes the statesProvider placeholder. Its
     * delegate must be set before get runs.
     */
    public final Factory<PackStateStore> statesProvider;
    public final Factory<PackStateMap> stateStoreProvider;
    public final Factory<Context> contextProvider;
    public final Factory<VersionCodeCache> notifierProvider;
    public final Factory<Executor> executorProvider;

    public AssetPackStorageFactory(final Factory packNameProvider,
                            final ProviderWithArg statesProvider,
                            final Factory stateStoreProvider,
                            final ContextProvider contextProvider,
                            final Factory notifierProvider,
                            final Factory executorProvider) {
        this.packNameProvider = packNameProvider;
        this.statesProvider = statesProvider;
        this.stateStoreProvider = stateStoreProvider;
        // The constructor only accepts a ContextProvider, which is why get can cast this field
        // back to that type.
        this.contextProvider = contextProvider;
        this.notifierProvider = notifierProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public Object get() {
        final String packName = packNameProvider.get();
        final PackStateStore states = statesProvider.get();
        final PackStateMap stateStore = stateStoreProvider.get();
        final Context context = ((ContextProvider) contextProvider).get();
        final VersionCodeCache notifier = notifierProvider.get();
        final Provider<Executor> executor = Providers.asProvider(executorProvider);

        final File directory;
        final Object loggerObj = AssetPackStorage.LOGGER;
        // Example: pack name "packs" gives <external files dir>/packs; a null pack name gives the
        // external files dir itself.
        if (packName != null) {
            final File externalFilesDir = context.getExternalFilesDir(null);
            directory = new File(externalFilesDir, packName);
        } else {
            directory = context.getExternalFilesDir(null);
        }

        return new AssetPackStorage(directory, states, context, notifier, executor);
    }
}
