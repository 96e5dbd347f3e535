/*
 * Exposes a typed source of elements through one getter.
 */
package util.queue;

import reactive.Source;

public interface SourceProvider<T> {

    Source<T> getSource();
}
