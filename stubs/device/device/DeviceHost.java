// Device stand-in: it does the host's part under Robolectric (start the app, show its windows, pass on taps,
// typing, back, swipes; take pictures), no more. Not part of the app; it sits on the test class path.
// Start: mvn -q -B test-compile exec:java   (commands on standard input, one a line; see DeviceSession)
package device;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

public final class DeviceHost {
  public static void main(String[] args) {
    System.setProperty("robolectric.usePreinstrumentedJars", "false");
    System.setProperty("robolectric.graphicsMode", "NATIVE");
    Result result = new JUnitCore().run(DeviceSession.class);
    for (Failure f : result.getFailures()) {
      System.out.println("device: session failed: " + f.getMessage());
      String[] lines = String.valueOf(f.getTrace()).split("\n");
      for (int i = 0; i < Math.min(lines.length, 25); i++) System.out.println("  " + lines[i].strip());
    }
    System.out.flush();
    // Robolectric leaves non-daemon threads behind; exit (not halt, which would leave native copies in /tmp).
    System.exit(result.wasSuccessful() ? 0 : 1);
  }
}
