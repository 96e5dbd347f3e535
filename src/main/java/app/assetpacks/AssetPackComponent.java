/*
 * Builds the object graph of the asset pack classes by wrapping each factory with
 * Providers.memoize and passing those wrapped factories into the constructors of the next ones.
 * Two ProviderWithArg placeholders, serviceProvider and statesProvider, are handed out empty so
 * that factories created earlier can refer to services created later. Their delegate fields are
 * filled in later in the constructor, before it returns. The integer passed last to
 * ProviderFactory and similar factories selects which object they build.
 */
package app.assetpacks;

import da.Factory;
import da.ProviderWithArg;
import da.Providers;
import ga.PackageChecker;

import java.util.concurrent.Executor;

/**
 * Wires the providers of the asset pack classes together.
 */
public final class AssetPackComponent {

    /**
     * Root component whose context feeds every ContextProvider-based factory below.
     */
    public final AssetPackRootComponent component;
    /**
     * Shared factory passed into most of the session, chunk and manager factories.
     */
    public final Factory<u_2> managerProvider;
    /**
     * Top-level factory built from nearly every other provider here.
     */
    public final Factory<AssetPackOrchestrator> assetPackManager;

    public AssetPackComponent(final AssetPackRootComponent component) {
        this.component = component;
        final ContextProvider contextProvider = new ContextProvider(component);
        // ProviderFactory index 2 builds a VersionCodeCache from the context.
        final Factory<VersionCodeCache> versionCodeCacheProvider =
                Providers.memoize(new ProviderFactory(contextProvider, 2));

        this.managerProvider = Providers.memoize(new ServiceProvider(contextProvider, versionCodeCacheProvider, 1));

        final Factory<PackStateMap> packStateMapProvider =
                Providers.memoize(StatesSupplier.FACTORY);
        final Factory stateServiceProvider =
                Providers.memoize(new ServiceProvider(contextProvider, packStateMapProvider, 0));
        // ProviderFactory index 4 returns AssetPackRootComponent.create(context), typed here as
        // the pack name source for storage.
        final Factory<String> packNameProvider =
                Providers.memoize(new ProviderFactory(contextProvider, 4));
        // Left empty for now and filled with assetPackServiceProvider further down, so factories
        // built before that point can already hold a reference to it.
        final ProviderWithArg<AssetPackService> serviceProvider = new ProviderWithArg<>();
        final Factory<Executor> executorProvider = Providers.memoize(ExecutorSupplier.FACTORY);
        final Factory sessionManagerProvider = Providers.memoize(new SessionProviderFactory(managerProvider, serviceProvider, packStateMapProvider, executorProvider, 1));
        // Placeholder for the state store, filled once packStateStoreProvider exists.
        final ProviderWithArg<PackStateStore> statesProvider = new ProviderWithArg<>();
        final Factory packSyncProvider = Providers.memoize(new SessionProviderFactory(managerProvider, serviceProvider, statesProvider, packStateMapProvider, 0));
        // Index 3 builds a ChunkReader and index 1 a ChunkWriter, both from managerProvider's
        // value.
        final Factory<ChunkReader> chunkReaderProvider = Providers.memoize(new ProviderFactory(managerProvider, 3));
        final Factory<ChunkWriter> chunkWriterProvider = Providers.memoize(new ProviderFactory(managerProvider, 1));
        final Factory syncStartProvider = Providers.memoize(new y5.SyncProvider(managerProvider, serviceProvider, sessionManagerProvider, executorProvider, packStateMapProvider, 1));
        final Factory appExecutorProvider = Providers.memoize(ca.AppExecutorHolder.FACTORY);
        final Factory extractionProvider = Providers.memoize(new ChunkProvider(managerProvider, serviceProvider, appExecutorProvider, 1));
        // Index 0 builds a ChunkFileOpener that looks up the service through the serviceProvider
        // placeholder.
        final Factory<ChunkFileOpener> chunkFileOpenerProvider = Providers.memoize(new ProviderFactory(serviceProvider, 0));
        final Factory archiveProvider = Providers.memoize(new ChunkProvider(sessionManagerProvider, managerProvider, chunkFileOpenerProvider, 0));
        final Factory packManagerProvider = Providers.memoize(new PackManagerProvider(sessionManagerProvider, serviceProvider, packSyncProvider, chunkReaderProvider, chunkWriterProvider, syncStartProvider, extractionProvider, archiveProvider, 0));
        final Factory parserProvider = Providers.memoize(AssetModuleServiceConverter.PARSER);
        final Factory intentProvider = Providers.memoize(IntentSupplier.FACTORY);
        final Factory<PackStateStore> packStateStoreProvider = Providers.memoize(new StateStoreProvider(contextProvider, sessionManagerProvider, packManagerProvider, serviceProvider, packStateMapProvider, parserProvider, appExecutorProvider, executorProvider, intentProvider));
        // Each placeholder may be assigned once; a second wiring attempt fails here instead of
        // silently replacing the delegate.
        if (statesProvider.delegate != null) {
            throw new IllegalStateException();
        }
        statesProvider.delegate = packStateStoreProvider;

        // Storage depends on statesProvider, which must already have its delegate at this point.
        final Factory<AssetPackStorage> storageProvider = Providers.memoize(new AssetPackStorageFactory(packNameProvider, statesProvider, packStateMapProvider, contextProvider, versionCodeCacheProvider, executorProvider));
        final Factory<AssetPackService> assetPackServiceProvider = Providers.memoize(new ChunkProvider(contextProvider, stateServiceProvider, storageProvider, 2));
        // Same single-assignment guard for the service placeholder.
        if (serviceProvider.delegate != null) {
            throw new IllegalStateException();
        }
        serviceProvider.delegate = assetPackServiceProvider;

        // Index 5 falls through ProviderFactory's switch to the default branch, yielding a
        // PackageChecker.
        final Factory<PackageChecker> packageCheckerProvider = Providers.memoize(new ProviderFactory(contextProvider, 5));

        this.assetPackManager = Providers.memoize(new PackManagerProvider(managerProvider, serviceProvider, statesProvider, packageCheckerProvider, sessionManagerProvider, packStateMapProvider, parserProvider, executorProvider, 1));
        Providers.memoize(new ServiceProvider(this.assetPackManager, contextProvider, 2));
    }
}
