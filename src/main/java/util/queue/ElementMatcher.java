/*
 * Adds a predicate to a receiver, so elements can be tested as well as received.
 */
package util.queue;

import reactive.Receiver;

public interface ElementMatcher<T> extends Receiver<T> {

    boolean test(T target);
}
