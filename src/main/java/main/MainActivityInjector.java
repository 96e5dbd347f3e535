/*
 * A single-method contract: the activity passes itself in to receive its injected fields.
 */
package main;

import com.calbevan.startsolids.scene.main.MainActivity;

/** Injects MainActivity's fields from its activity component. */
public interface MainActivityInjector {
  void injectMainActivity(MainActivity mainActivity);
}
