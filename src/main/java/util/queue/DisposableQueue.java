package util.queue;

import streams.Subscription;

/**
 * @param <T> type of individual element in the queue
 */
public interface DisposableQueue<T> extends IndexedQueue<T>, Subscription {
}
