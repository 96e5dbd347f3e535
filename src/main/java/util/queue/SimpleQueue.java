package util.queue;

/**
 * Basic Queue interface that provides basic operation in a queue.
 *
 * @param <T> type of individual element in the queue
 */
public interface SimpleQueue<T> {

    /**
     * The boolean result reports whether the element was accepted.
     */
    boolean offer(T element);

    T poll();

    void clear();

    boolean isEmpty();
}
