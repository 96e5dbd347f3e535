package util.queue;

/**
 * @param <T> type of individual element in the queue
 */
public interface IndexedQueue<T> extends SimpleQueue<T> {

    /**
     * Returns an int for the given index, not an element of type T.
     */
    int elementAt(int index);
}
