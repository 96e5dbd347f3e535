/*
 * Holds topic operation strings in an in-memory deque backed by a comma-separated value stored in
 * SharedPreferences under a fixed key. create() builds the queue and reloads the deque from that
 * stored value; the executor is only stored here.
 */
package app.callback;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class TopicOperationQueue {

    public final ArrayDeque<String> operations = new ArrayDeque<>();
    public final Executor executor;
    public final String key = "topic_operation_queue";
    public final String separator = ",";
    public final SharedPreferences prefs;

    // Restores the queued items from preferences; a stored value without a separator is ignored.
    public static TopicOperationQueue create(SharedPreferences prefs, Executor executor) {
        TopicOperationQueue queue = new TopicOperationQueue(prefs, executor);
        // Locks on the deque itself, so other code that also synchronizes on operations never sees
        // it half reloaded.
        synchronized (queue.operations) {
            queue.operations.clear();
            String operation = queue.prefs.getString(queue.key, "");
            if (!TextUtils.isEmpty(operation) && operation.contains(queue.separator)) {
                // Limit -1 keeps trailing empty strings, for example "a,b," splits into a, b and
                // an empty string; empty pieces are skipped in the loop below.
                String[] split = operation.split(queue.separator, -1);
                if (split.length == 0) {
                    Log.e("FirebaseMessaging", "Corrupted queue. Please check the queue contents and item separator provided");
                }
                for (String str : split) {
                    if (!TextUtils.isEmpty(str)) queue.operations.add(str);
                }
            }
        }
        return queue;
    }

    public TopicOperationQueue(SharedPreferences prefs, Executor executor) {
        this.prefs = prefs;
        this.executor = executor;
    }
}
