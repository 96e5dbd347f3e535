/*
 * A Play services Task completion listener that only reads the task's isSuccessful flag.
 */
package app.auth

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class TaskCompletionListener : OnCompleteListener<Any> {
    override fun onComplete(task: Task<Any>) { task.isSuccessful }
}
