/*
 * One held target object is adapted to several callback interfaces, so the same instance can be
 * passed to transport, session-encoding, component, remote-config and token-registration code. The
 * only state is target, so the methods need no call order. A method throws ClassCastException when
 * target is not the type that method expects.
 */
package app.messaging

import android.os.Bundle
import android.util.Log
import app.callback.RegistrationRpc
import app.components.InstanceContainer
import app.components.InstanceFactory
import app.delivery.DeliveryTransport
import app.io.PayloadSource
import app.json.JsonWriterContext
import app.schedule.ScheduleCallback
import app.sessions.SessionEvent
import app.sessions.SessionEventLogger
import app.sessions.SessionEvents
import app.transport.EventPriority
import app.transport.EventTransport
import app.transport.PayloadTransformer
import app.transport.TransportEvent
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.IOException
import java.io.StringWriter

/**
 * Implements several callback interfaces at once; each one casts [target]
 * to the type it works with.
 */
class ResultAdapter(val target: Any?) : PayloadSource.Callback, Continuation<Bundle, String>,
    SuccessContinuation<com.google.firebase.remoteconfig.internal.b_2, com.google.firebase.remoteconfig.internal.c_2.a_2?>,
    PayloadTransformer, InstanceFactory {

    // The second argument is not used.
    constructor(target: Any?, variant: Int) : this(target)

    /**
     * Wraps the raw bytes at default priority and schedules them, which needs target to be a
     * DeliveryTransport.
     */
    override fun publish(bs: ByteArray) {
        val event = TransportEvent(bs, EventPriority.DEFAULT)

        (target as EventTransport as DeliveryTransport).schedule(event, ScheduleCallback(7))
    }

    override fun apply(value: Any?): Any {
        // The cast result is unused, but a target of another type still throws here.
        target as SessionEventLogger
        val event = value as SessionEvent

        val encoder = SessionEvents.SESSION_EVENT_ENCODER
        val writer = StringWriter()
        try {
            val config = encoder.config
            // A new context wraps this call's own StringWriter, so no writer state carries between
            // calls.
            val context = JsonWriterContext(
                writer,
                config.objectEncoders,
                config.valueEncoders,
                config.fallbackEncoder,
                config.ignoreNullValues
            )
            context.writeValue(event)
            context.close()
            context.jsonWriter.flush()
        } catch (e: IOException) {
            // Ignored: the output is an in-memory StringWriter.
        }
        // If an IOException was swallowed above, this holds whatever JSON was written before it.
        val encoded = writer.toString()

        return encoded.toByteArray(Charsets.UTF_8)
    }

    override fun getTarget(container: InstanceContainer): Any? {
        return target
    }

    /**
     * Ignores value and returns an already-completed task holding target; null passes the cast.
     */
    override fun then(value: com.google.firebase.remoteconfig.internal.b_2?): Task<com.google.firebase.remoteconfig.internal.c_2.a_2?> {
        target as com.google.firebase.remoteconfig.internal.c_2.a_2?

        return Tasks.forResult(target)
    }

    /**
     * Reads the registration token from the response bundle, or throws an
     * [IOException] describing why there is none.
     */
    @Throws(IOException::class)
    override fun then(task: Task<Bundle>): String? {
        target as RegistrationRpc

        // A task that failed with an IOException rethrows it, and a null bundle becomes
        // SERVICE_NOT_AVAILABLE.
        val result = task.getResult(
            IOException::class.java
        ) ?: throw IOException("SERVICE_NOT_AVAILABLE")

        // The keys are checked in order: registration_id, then unregistered, then error. For
        // example, error=RST alone throws INSTANCE_ID_RESET, and an empty bundle logs and throws
        // SERVICE_NOT_AVAILABLE.
        var token = result.getString("registration_id")
        if (token == null) {
            token = result.getString("unregistered")
            if (token == null) {
                val err = result.getString("error")
                if ("RST" == err) {
                    throw IOException("INSTANCE_ID_RESET")
                } else if (err != null) {
                    throw IOException(err)
                } else {
                    // The new Throwable puts the call stack in the log without being thrown.
                    Log.w("FirebaseMessaging", "Unexpected response: $result", Throwable())
                    throw IOException("SERVICE_NOT_AVAILABLE")
                }
            }
        }

        return token
    }
}
