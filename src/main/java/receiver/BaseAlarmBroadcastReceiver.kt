/*
 * Injects its receiver lazily with double-checked locking. Every onReceive calls inject, but only
 * the first call reaches the component. Later calls return after a single volatile read, without
 * taking the lock.
 */
package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.annotation.CallSuper
import com.calbevan.startsolids.internal.localnotification.alarm.AlarmBroadcastReceiver
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager
import entrypoint.AppEntryPoint

/**
 * Base of AlarmBroadcastReceiver that injects it (as Hilt's generated receiver base does): on the
 * first onReceive it asks the application's component (AppComponent, an AppEntryPoint) to inject
 * the receiver, so its NotificationPoster is set before the subclass uses it.
 */
abstract class BaseAlarmBroadcastReceiver : BroadcastReceiver() {
    /**
     * Volatile, so a thread that skips the lock still sees a flag set by another thread.
     */
    @Volatile
    private var injected = false
    private val injectedLock = Any()

    @CallSuper
    override fun onReceive(context: Context, intent: Intent) {
        inject(context)
    }

    protected fun inject(context: Context) {
        if (!injected) {
            synchronized(injectedLock) {
                if (!injected) {
                    val component = BroadcastReceiverComponentManager.generatedComponent(context) as AppEntryPoint
                    // This cast limits the base to AlarmBroadcastReceiver; any other subclass
                    // would throw ClassCastException here.
                    component.inject(this as AlarmBroadcastReceiver)
                    injected = true
                }
            }
        }
    }
}
