/*
 * Combines the view model callback contract with the component marker interface.
 */
package app.auth;

import component.ComponentMarker;

import lifecycle.ViewModelFactory;

public abstract class BaseFragmentCallback implements
    ViewModelFactory.ViewModelCallback, ComponentMarker {
}
