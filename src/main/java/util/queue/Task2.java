/*
 * A callable that returns a T and adds no members of its own.
 */
package util.queue;

import java.util.concurrent.Callable;

public interface Task2<T> extends Callable<T> {
}
