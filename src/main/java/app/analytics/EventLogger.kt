/*
 * Passes each event name and its string map unchanged to the composite analytics listener.
 */
package app.analytics

import analytics.CompositeAnalyticsListener

class EventLogger(
    val analytics: CompositeAnalyticsListener
) {
    fun logEvent(event: String, map: Map<String, String>) {
        analytics.logEvent(event, map)
    }
}
