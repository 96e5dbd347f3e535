/*
 * A backend implements three calls: log an event with string attributes, set the user id, and
 * report whether it is enabled.
 */
package tracking;

import java.util.Map;

/** One analytics backend. */
public interface AnalyticsListener {
  void logEvent(String eventName, Map<String, String> attributes);

  void setUserId(String userId);

  boolean isEnabled();
}
