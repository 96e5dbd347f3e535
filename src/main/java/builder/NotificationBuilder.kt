/*
 * Declares how the reminder notification is built from a context and an OK-label provider.
 */
package builder

import android.app.Notification
import android.content.Context
import app.ui.resource.OkTextProvider

/**
 * Builds the reminder notification that NotificationPoster posts; notification.NotificationFactory
 * is the implementation (AppComponent provider 4).
 */
interface NotificationBuilder {
    /**
     * Returns a built Notification; posting it is left to the caller.
     */
    fun build(context: Context, okTextProvider: OkTextProvider): Notification
}
