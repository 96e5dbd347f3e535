package navigation.paywall;

/** Build flags. */
public final class BuildConfig {
  /** Plants the debug log tree; this is a debug build. */
  public static final boolean ENABLE_LOG = true;

  private BuildConfig() {}
}
