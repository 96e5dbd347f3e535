/*
 * Wires the update-food fragment into its dependency graph. It lazily builds a component manager,
 * wraps the host context with it, and runs injection once on first attach. Both onAttach overloads
 * share one injected flag, so whichever runs first injects and the other skips. The layout
 * inflater and the default view model factory are also bound to this fragment's component.
 */
package app.scene.updatefood;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.calbevan.startsolids.scene.food.updatefood.UpdateFoodFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

import app.base.BaseAndroidViewModel;
import app.base.BaseFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import lifecycle.ViewModelFactories;

public abstract class HiltUpdateFoodFragment<VM extends BaseAndroidViewModel, B extends ViewDataBinding> extends BaseFragment<VM, B> implements GeneratedComponentManager {

    /**
     * Stays null until ensureContextWrapper first runs. After that it is reused for every
     * getContext call.
     */
    public ContextWrapper fragmentContextWrapper;

    /**
     * When true, getContext keeps returning the wrapper even after the host context has become
     * null.
     */
    public boolean contextInjected;

    /**
     * Lock object for the double-checked creation of componentManager.
     */
    public final Object componentLock = new Object();

    /**
     * Volatile, so a thread that sees a non-null manager also sees it fully constructed.
     */
    public volatile FragmentComponentManager componentManager = null;

    public boolean injected = false;

    public HiltUpdateFoodFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no host context and the fix flag is off.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureContextWrapper();
        return fragmentContextWrapper;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            // The component must implement FragmentInjector, and this must be an
            // UpdateFoodFragment, or the cast throws ClassCastException.
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            UpdateFoodFragment fragment = (UpdateFoodFragment) this;
            injector.injectUpdateFoodFragment();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = fragmentContextWrapper;
        // Rejects attaching to a second activity, because the existing wrapper is bound to the
        // first context.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            UpdateFoodFragment fragment = (UpdateFoodFragment) this;
            injector.injectUpdateFoodFragment();
        }
    }

    public final void ensureContextWrapper() {
        if (fragmentContextWrapper == null) {
            fragmentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read only once, together with the wrapper it governs.
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater gets a context bound to this fragment, so inflated views see that
        // wrapper.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The second null check under the lock stops two threads from each creating a manager.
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
}
