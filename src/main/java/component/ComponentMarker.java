package component;

import dagger.hilt.internal.GeneratedComponent;

/** Marks the app's hand-written components as Hilt components, so EntryPoints can cast them. */
public interface ComponentMarker extends GeneratedComponent {
}
