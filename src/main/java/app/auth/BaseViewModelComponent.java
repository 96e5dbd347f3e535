/*
 * Groups the app-level contracts: app injection and entry points, context lookup, and the entry
 * point that builds activity retained components.
 */
package app.auth;

import component.ComponentMarker;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;

import entrypoint.AppEntryPoint;

import fragmentcontext.ContextUtils;

public abstract class BaseViewModelComponent implements
    AppInjector, AppEntryPoint,
    ContextUtils.ContextEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ComponentMarker {
}
