/*
 * Pairs an executor with a completions object of type x.a_2; the constructor only stores the given
 * executor.
 */
package app.callback;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class ExecutorHolder {
    public final Executor executor;
    public final x.a_2 completions = new x.a_2<>();

    public ExecutorHolder(ExecutorService executor) {
        this.executor = executor;
    }
}
