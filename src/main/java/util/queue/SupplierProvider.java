/*
 * Exposes a typed supplier of values through one getter.
 */
package util.queue;

import reactive.Supplier;

public interface SupplierProvider<T> {

    Supplier<T> getSupplier();
}
