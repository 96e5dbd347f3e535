/*
 * Lets lifecycle-bound LiveData observation take a plain Kotlin lambda. The observe extension
 * wraps the lambda in FunctionObserver and registers it with the owner.
 */
package com.calbevan.startsolids.internal.extension

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

fun <T> LiveData<T>.observe(lifecycleOwner: LifecycleOwner, action: (T) -> Unit) {
    this.observe(lifecycleOwner, FunctionObserver(action))
}

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun onChanged(t: T) {
        function(t)
    }

    /**
     * Two wrappers are equal when they hold the same function object, so a new wrapper around an
     * already registered lambda matches the registered one. hashCode follows the function, which
     * keeps equals and hashCode consistent.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter)
            (function == other.getFunctionDelegate())
        else false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}

/**
 * Observes one-shot values: each is consumed once and passed on; a consumed or null value is not.
 */
fun <T> LiveData<app.util.SingleUseValue<T>>.observeEvent(owner: LifecycleOwner, observer: Observer<T>) {
    observe(owner) { it.consume()?.let(observer::onChanged) }
}
