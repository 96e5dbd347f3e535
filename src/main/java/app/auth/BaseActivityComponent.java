/*
 * Declares, as one abstract base, the contracts an activity component must meet: injecting the
 * main activity and supplying view model factory and fragment component builders.
 */
package app.auth;

import component.ComponentMarker;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import lifecycle.ViewModelFactories;

import main.MainActivityInjector;

public abstract class BaseActivityComponent implements MainActivityInjector,
    ViewModelFactories.ViewModelFactoryEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    ComponentMarker, dagger.hilt.android.components.ActivityComponent {
}
