/*
 * Exposes a single untyped emitter through one getter.
 */
package util.queue;

import flow.Emitter;

public interface EmitterProvider<T> {

    Emitter getEmitter();
}
