package app.analytics

import analytics.CompositeAnalyticsListener

class EventLogger(
    val commonAnalytics: CompositeAnalyticsListener
) {
    /**
     * Forwards the name and parameters unchanged to the composite listener.
     */
    fun logEvent(event: String, map: Map<String, String>) {
        commonAnalytics.logEvent(event, map)
    }
}
