/*
 * Collects the retained-component contracts: Hilt's retained component type, the entry point that
 * yields activity component builders, and the one that exposes the retained lifecycle.
 */
package app.auth;

import component.ComponentMarker;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;


public abstract class BaseActivityRetainedComponent implements
    dagger.hilt.android.components.ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, ComponentMarker {
}
