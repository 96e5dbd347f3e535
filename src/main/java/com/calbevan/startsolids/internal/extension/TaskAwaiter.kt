/*
 * Turns a Play services Task into a suspending call. A task that has already finished is answered
 * at once. Otherwise the coroutine suspends until the task's completion listener resumes it.
 */
package com.calbevan.startsolids.internal.extension

import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until the given Task completes and returns its result
 */
suspend fun <T> await(task: Task<T>): T {
    // A complete task is checked for an exception first, then for cancellation, then for its
    // result. A failed task therefore rethrows its own exception.
    if (task.isComplete) {
        val e = task.exception
        return if (e == null) {
            if (task.isCanceled) {
                throw CancellationException("Task $task was cancelled normally.")
            } else {
                task.result
            }
        } else {
            throw e
        }
    }

    return suspendCancellableCoroutine { cont: CancellableContinuation<T> ->
        task.addOnCompleteListener {
            val e = task.exception
            if (e == null) {
                if (task.isCanceled) {
                    // Cancelling the continuation makes the suspended caller get a
                    // CancellationException, the same outcome as the immediate throw for an
                    // already cancelled task.
                    cont.cancel()
                } else {
                    cont.resume(task.result)
                }
            } else {
                cont.resumeWithException(e)
            }
        }
    }
}

/** The same, as an extension: suspends until this Task completes and returns its result. */
suspend fun <T> Task<T>.awaitTask(): T = await(this)
