package app.ui.effects

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.u_2
import r0.t1_2
import r0.w0_2

/**
 * Body of a disposable effect: observes [liveData] for [owner] through a [LiveDataObserver] built on
 * [observer], and returns a [LiveDataObserverDisposable] for that observation.
 */
class LiveDataObserverEffect<in T : Any>(
    liveData: u_2<T>,
    private val owner: LifecycleOwner,
    private val observer: t1_2<T>,
) : Function1<w0_2, Any> {

    private val liveData: LiveData<T> = liveData

    override fun invoke(scope: w0_2): Any {
        // A new observer is built on each invocation, and that same instance and LiveData go to
        // the disposable.
        val liveDataObserver = LiveDataObserver<T>(observer)
        liveData.observe(owner, liveDataObserver)
        return LiveDataObserverDisposable(
            liveData = liveData,
            liveDataObserver = liveDataObserver,
        )
    }
}
