/*
 * Factory whose index picks what get builds from the wrapped factory: a ChunkFileOpener, a
 * ChunkWriter, a VersionCodeCache, a ChunkReader, a root component, or else a PackageChecker.
 */
package app.assetpacks;

import android.content.Context;

import da.Factory;
import da.Providers;
import ga.PackageChecker;

public final class ProviderFactory implements Factory {

    public final Factory factory;
    public final int index;

    public ProviderFactory(final Factory factory, final int index) {
        this.index = index;
        this.factory = factory;
    }

    @Override
    public Object get() {
        final Factory factory = this.factory;
        // Indexes 2 and 4 cast the factory to ContextProvider, so they throw ClassCastException at
        // get when given any other factory type.
        switch (index) {
            case 0: {
                return new ChunkFileOpener(Providers.asProvider(factory));
            }
            case 1: {
                return new ChunkWriter(((u_2) factory.get()));
            }
            case 2: {
                return new VersionCodeCache(((ContextProvider) factory).get());
            }
            case 3: {
                return new ChunkReader(((u_2) factory.get()));
            }
            case 4: {
                return AssetPackRootComponent.create(((ContextProvider) factory).get());
            }
        }
        // Reached for any index outside 0 to 4, such as 5 in AssetPackComponent. The factory must
        // then yield a Context.
        final Context context = (Context) factory.get();
        final PackageChecker checker = new PackageChecker();
        context.getPackageName();
        return checker;
    }
}
