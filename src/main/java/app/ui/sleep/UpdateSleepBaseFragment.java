/*
 * Base for the update-sleep fragment that wires a dependency component into it: the component
 * manager is created on first request under a lock, the fragment's context is wrapped once, and
 * the first attach calls onSleepEventReady on the component. Later context lookups and inflated
 * layouts see the wrapper, and view models come from a factory that wraps the default one.
 */
package app.ui.sleep;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseAndroidViewModel;
import app.base.BaseFragment;

import com.calbevan.startsolids.scene.sleep.updateSleep.UpdateSleepFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import component.ComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.Preconditions;

import lifecycle.ViewModelFactories;

public abstract class UpdateSleepBaseFragment<

        VM extends BaseAndroidViewModel,

        B extends ViewDataBinding> extends BaseFragment<VM, B>

        implements ComponentManager {



    /**
     * Read without the lock first and re-checked inside it; volatile ensures a thread that sees it
     * non-null also sees it fully built.
     */
    public volatile FragmentComponentManager componentManager;



    public final Object componentLock = new Object();



    /**
     * Null until inject() first runs; this class never replaces it afterwards.
     */
    public ContextWrapper fragmentContextWrapper;



    /**
     * Decides whether getContext may return null: false with no base context gives null, while
     * true returns the wrapper.
     */
    public boolean contextCheckEnabled;



    // Set once the component has injected this fragment.

    public boolean injected = false;



    public UpdateSleepBaseFragment(int layoutId) {

        super(layoutId);

    }



    @Override

    public final void onAttach(Activity activity) {

        super.onAttach(activity);

        // Passes when no wrapper exists yet, or when the existing one resolves to the activity now
        // being attached; a fragment re-attached to a new activity therefore fails.
        boolean shouldUseActivityContext =

                fragmentContextWrapper == null

                        || FragmentComponentManager.findActivity(fragmentContextWrapper)

                        == activity;



        Preconditions.checkState(

                shouldUseActivityContext,

                "onAttach called multiple times with different Context! Hilt Fragments"

                        + " should not be retained.");



        // Runs after super.onAttach so super.getContext() is available to wrap.
        inject();

        // Guards against the second onAttach overload repeating the callback; the component
        // returned must implement UpdateSleepCallback.
        if (!injected) {

            injected = true;

            UpdateSleepCallback onSleepEventReadyCallback = ((UpdateSleepCallback) (generatedComponent()));

            UpdateSleepFragment fragment = (UpdateSleepFragment) this;

            onSleepEventReadyCallback.onSleepEventReady();

        }

    }



    @Override

    public final void onAttach(Context context) {

        super.onAttach(context);

        inject();

        if (!injected) {

            injected = true;

            UpdateSleepCallback onSleepEventReadyCallback = ((UpdateSleepCallback) (generatedComponent()));

            UpdateSleepFragment fragment = (UpdateSleepFragment) this;

            onSleepEventReadyCallback.onSleepEventReady();

        }

    }



    @Override

    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {

        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));

    }

    @Override

    public final Object generatedComponent() {

        // Fast path skips the lock once the manager exists.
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

        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());

    }



    public final void inject() {

        if (fragmentContextWrapper == null) {

            fragmentContextWrapper =

                    FragmentComponentManager.createContextWrapper(super.getContext(), this);

            contextCheckEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());

        }

    }



    @Override

    public final Context getContext() {

        // In this case, getContext() may return null.

        if (super.getContext() == null && !contextCheckEnabled) {

            return null;

        } else {

            inject();

            return fragmentContextWrapper;

        }

    }



}
