package util.queue;

/**
 * @param <T> type of individual element in the queue
 */
public interface QueueView<T> extends SimpleQueue<T> {
}
