/*
 * Fans analytics events and user ids out to a map of listeners keyed by analytics type, asking
 * each listener's isEnabled() at call time. The constructor keeps the caller's map itself, so
 * entries the caller adds or removes later change who receives later calls.
 */
package analytics;

import java.util.HashMap;
import java.util.Map;

import tracking.AnalyticsListener;

// Forwards every call to the enabled listeners.
public final class CompositeAnalyticsListener implements AnalyticsListener {

    public final HashMap<AnalyticsType, AnalyticsListener> listeners;

    public CompositeAnalyticsListener(HashMap<AnalyticsType, AnalyticsListener> listeners) {
        this.listeners = listeners;
    }

    @Override
    public void logEvent(String eventName, Map<String, String> attributes) {
        for (Map.Entry<AnalyticsType, AnalyticsListener> listener : listeners.entrySet()) {
            AnalyticsListener value = listener.getValue();
            if (value.isEnabled()) {
                value.logEvent(eventName, attributes);
            }
        }
    }

    @Override
    public void setUserId(String userId) {
        for (Map.Entry<AnalyticsType, AnalyticsListener> listener : listeners.entrySet()) {
            AnalyticsListener value = listener.getValue();
            if (value.isEnabled()) {
                value.setUserId(userId);
            }
        }
    }

    @Override
    public boolean isEnabled() {
        // Always reports enabled, so a composite placed inside another composite is always
        // forwarded to; filtering happens per child listener.
        return true;
    }
}
