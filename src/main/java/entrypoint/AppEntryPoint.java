/*
 * One member-injection method typed to AlarmBroadcastReceiver, so it injects that receiver and no
 * other class.
 */
package entrypoint;

import com.calbevan.startsolids.internal.localnotification.alarm.AlarmBroadcastReceiver;

/** Lets a broadcast receiver, which has no activity, be injected from the app component. */
public interface AppEntryPoint {
  void inject(AlarmBroadcastReceiver broadcastReceiver);
}
