package app.auth;

import component.ComponentMarker;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;


/**
 * Gathers what a retained component must expose: an activity component builder and the retained
 * lifecycle.
 */
public abstract class BaseActivityRetainedComponent implements
    dagger.hilt.android.components.ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint, ComponentMarker {
}
