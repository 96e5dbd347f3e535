/*
 * Gives the food search fragment its Hilt wiring: one-time injection on attach, a context wrapper
 * tied to this fragment for getContext and inflated views, and view model factories routed through
 * ViewModelFactories. The component manager is created lazily under a lock and the wrapper once on
 * first need. Both attach callbacks share the injected flag, so injection runs a single time.
 */
package app.scene.args;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseAndroidViewModel;
import app.base.BaseFragment;

import com.calbevan.startsolids.scene.foodsearch.FoodSearchFragment;

import dagger.hilt.internal.Preconditions;

import component.ComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import fragmentcontext.ContextUtils;

import lifecycle.ViewModelFactories;

public abstract class BaseFoodSearchFragment<VM extends BaseAndroidViewModel, B extends ViewDataBinding>
        extends BaseFragment<VM, B> implements ComponentManager {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextReady;
    /**
     * Volatile so that a thread seeing a non-null manager outside the lock also sees it fully
     * built.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseFoodSearchFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper baseContext = this.contextWrapper;
        // A wrapper from an earlier attach must belong to this same activity, otherwise the check
        // fails; the wrapper is never rebuilt, so a second activity could not be served.
        Preconditions.checkState(
                baseContext == null || FragmentComponentManager.findActivity(baseContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        // Injects only once, on whichever attach callback runs first.
        if (!this.injected) {
            this.injected = true;
            // The component from generatedComponent must implement FoodSearchFragmentInjector, or
            // this cast throws.
            FoodSearchFragmentInjector injector = (FoodSearchFragmentInjector) generatedComponent();
            FoodSearchFragment fragment = (FoodSearchFragment) this;
            injector.injectFoodSearchFragment();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            FoodSearchFragmentInjector injector = (FoodSearchFragmentInjector) generatedComponent();
            FoodSearchFragment fragment = (FoodSearchFragment) this;
            injector.injectFoodSearchFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the returned inflater get a context wrapper bound to this
        // fragment rather than the plain host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        // Before the first attach both checks hold, so this returns null. After a detach, a ready
        // flag recorded earlier keeps returning the cached wrapper.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands this fragment and the default factory to ViewModelFactories and returns the
        // factory it gives back.
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Lazily creates the component manager with double-checked locking.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            // Readiness is sampled once, together with the wrapper, and is not updated later.
            contextReady = ContextUtils.isContextReady(super.getContext());
        }
    }
}
