/*
 * Handles a finished Play services task with one of four actions chosen by kind, casting payload
 * to the type that action needs.
 */
package app.callback

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.ScheduledFuture
import r0.t1_2

class TaskResultCallback(private val payload: Any, private val kind: Int) :
    OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                IntentHelper.completeIntent(payload as Intent)
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                payload as TaskCompletionHolder
                // Sets the result to null whether or not the task succeeded.
                payload.source.trySetResult(null)
            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                payload as ScheduledFuture<*>
                // Passing false lets the future finish if it is already running.
                payload.cancel(false)
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                payload as t1_2<String>
                // task.result throws for a failed task, so the value changes only when the task
                // succeeded.
                if (task.isSuccessful) {
                    val result = task.result as Uri
                    payload.value = result.toString()
                }
            }
        }
    }
}
