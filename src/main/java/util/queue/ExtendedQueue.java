package util.queue;

import release.Releasable;

/**
 * @param <T> type of individual element in the queue
 */
public interface ExtendedQueue<T> extends IndexedQueue<T>, Releasable {
}
