/*
 * Builds a new loader from four other factories on each get call. The selector picks the type, and
 * with it which factory supplies the PackStateMap. first always supplies the PackHeader and second
 * is always wrapped lazily; for selector 0 fourth gives the map and third is deferred, otherwise
 * the two roles swap.
 */
package app.assetpacks;

import da.Factory;
import da.Providers;
import da.ProviderWithArg;

public final class ResultSupplier
        implements Factory {
    public final Factory fourth;
    public final Factory third;
    public final Factory second;
    public final Factory first;
    // 0 builds a PackLoader, any other value a PackStateLoader
    public final int selector;

    public ResultSupplier(Factory first, ProviderWithArg second, Factory third, Factory fourth, int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object get() {
        switch (selector) {
            case 0:
                // first and fourth are called right here on every get, while second and third are
                // passed through Providers.lazy rather than called.
                return new PackLoader(
                        (PackHeader) first.get(),
                        (PackStateMap) fourth.get(),
                        Providers.lazy(second),
                        Providers.lazy(third)
                );
            default: {
                return new PackStateLoader(
                        (PackHeader) first.get(),
                        (PackStateMap) third.get(),
                        Providers.lazy(second),
                        Providers.lazy(fourth)
                );
            }
        }
    }
}
