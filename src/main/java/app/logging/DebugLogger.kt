/*
 * A single entry point for debug logging, which writes at Timber's debug level.
 */
package app.logging

import timber.log.Timber

/** Writes debug messages to the log through Timber. */
object DebugLogger {
    fun log(message: String) {
        Timber.d(message)
    }
}
