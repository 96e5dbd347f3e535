package component;

import dagger.hilt.internal.GeneratedComponentManager;

/** An owner (application, activity, fragment) that hands out its component to EntryPoints. */
public interface ComponentManager extends GeneratedComponentManager<Object> {
}
