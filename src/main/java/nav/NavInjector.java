package nav;

/** A fragment injector of the fragment component; its fragments need no injected fields. */
public interface NavInjector {
}
