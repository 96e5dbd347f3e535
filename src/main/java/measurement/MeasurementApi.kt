/*
 * Adapts the platform's callback-based MeasurementManager to suspend functions. Each of the three
 * overrides suspends the calling coroutine with suspendCancellableCoroutine and passes the manager
 * an IndexedExecutor plus a ContinuationReceiver that wraps the continuation. The coroutine stays
 * suspended until the continuation is resumed through that receiver. PlatformMeasurement gets its
 * manager from the Context it is built with.
 */
package measurement

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import executors.IndexedExecutor
import kotlinx.coroutines.suspendCancellableCoroutine
import receiver.ContinuationReceiver

abstract class MeasurementApi {

    class PlatformMeasurement(context: Context) : MeasurementApi() {
        @JvmField
        val manager: MeasurementManager = context.getSystemService(MeasurementManager::class.java)

        /**
         * The result is whatever value the continuation is resumed with. No cancellation handler
         * is registered, so cancelling the caller does nothing to the manager call.
         */
        override suspend fun getMeasurementApiStatus(): Int = suspendCancellableCoroutine { continuation ->
            manager.getMeasurementApiStatus(IndexedExecutor(2), ContinuationReceiver(continuation))
        }

        override suspend fun registerSource(uri: Uri, inputEvent: InputEvent?) {
            // The suspension is typed Any and its value is dropped, so the function returns Unit
            // once it resumes. A null inputEvent is passed through unchanged.
            suspendCancellableCoroutine<Any> { continuation ->
                manager.registerSource(uri, inputEvent, IndexedExecutor(6), ContinuationReceiver(continuation))
            }
        }

        override suspend fun registerTrigger(uri: Uri) {
            // Follows the same pattern as registerSource: the resumed value is discarded.
            suspendCancellableCoroutine<Any> { continuation ->
                manager.registerTrigger(uri, IndexedExecutor(3), ContinuationReceiver(continuation))
            }
        }

        suspend fun registerWebSource(request: WebSourceRequest) {
            suspendCancellableCoroutine<Any> {
                WebSourceRegistrar.register()
                throw NullPointerException()
            }
        }

        suspend fun registerWebTrigger(request: WebTriggerRequest) {
            suspendCancellableCoroutine<Any> {
                WebTriggerRegistrar.register()
                throw NullPointerException()
            }
        }

        suspend fun deleteRegistrations(request: RegistrationDeletionRequest) {
            suspendCancellableCoroutine<Any> {
                RegistrationDeleter.delete()
                throw NullPointerException()
            }
        }
    }

    abstract suspend fun getMeasurementApiStatus(): Int

    abstract suspend fun registerSource(uri: Uri, inputEvent: InputEvent?)

    abstract suspend fun registerTrigger(uri: Uri)
}
