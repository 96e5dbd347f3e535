/*
 * Gives a fragment a Hilt component: it wraps the fragment's context, lazily builds one
 * FragmentComponentManager, and on the first attach casts the generated component to
 * FragmentInjector and calls injectFragment. Both onAttach overloads run injectIfNeeded before
 * injecting, so the wrapper exists by then. getContext, the layout inflater and the default
 * view-model factory are all routed through Hilt's wrapper or factories.
 */
package login;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.calbevan.startsolids.scene.login.LoginFragment;

import component.ComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import lifecycle.ViewModelFactories;

/**
 * Hilt base for {@link LoginFragment}: wraps the fragment context and injects
 * the fragment on its first attach.
 */
public abstract class BaseHiltFragment extends Fragment implements ComponentManager {

    /**
     * Built once by injectIfNeeded when it is still null; later attaches and getContext calls
     * reuse it.
     */
    public ContextWrapper componentContext;
    /**
     * Volatile, so the double-checked creation in generatedComponent() publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * When set, getContext() returns the wrapper even while the base context is null.
     */
    public boolean disableGetContext;
    /**
     * Stops a second injection when onAttach runs again, for example when both overloads are
     * called.
     */
    public boolean injected = false;

    public BaseHiltFragment() {
    }

    public BaseHiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // The check passes on a first attach or on reattaching to the same activity; a wrapper
        // around a different activity fails it.
        Preconditions.checkState(contextWrapper == null
                ||
                FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments" +
                        " should not be retained.");
        injectIfNeeded();
        if (!injected) {
            this.injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            injector.injectFragment();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.injectIfNeeded();
        if (!this.injected) {
            this.injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            injector.injectFragment();
        }
    }


    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each inflater handed to this fragment is a clone whose context is a Hilt wrapper created
        // for this fragment.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this)
        );
    }

    public final void injectIfNeeded() {
        if (componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            // Both reads go through super.getContext(), because the overridden getContext calls
            // injectIfNeeded and would recurse while componentContext is still null.
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked: the unlocked read skips the lock once the manager exists, and the second
        // check under the lock keeps two threads from each building one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt can supply view models for this fragment.
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null while the fragment has no base context unless the flag is set; otherwise
        // the wrapper is built here if getContext runs before onAttach.
        if (super.getContext() != null || disableGetContext) {
            injectIfNeeded();
            return componentContext;
        }
        return null;
    }
}
