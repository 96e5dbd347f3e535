package checklist;

/** A fragment injector of the fragment component; its fragments need no injected fields. */
public interface ChecklistInjector {
}
