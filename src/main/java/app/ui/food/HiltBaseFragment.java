/*
 * Ties a data-binding fragment to a Hilt fragment component. The component manager is created
 * lazily under a lock. The first onAttach casts that component to FoodDetailInjector and calls
 * inject once. getContext and the layout inflater both hand out context wrappers bound to this
 * fragment, and a repeat attach must come from the same activity.
 */
package app.ui.food;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseAndroidViewModel;
import app.base.BaseFragment;

import com.calbevan.startsolids.scene.food.detail.FoodDetailFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import lifecycle.ViewModelFactories;
import component.ComponentManager;

public abstract class HiltBaseFragment<VM extends BaseAndroidViewModel, B extends ViewDataBinding> extends BaseFragment<VM, B> implements ComponentManager {
    /**
     * Created on the first attach and kept afterwards. getContext returns it instead of the raw
     * host context.
     */
    public ContextWrapper contextWrapper;
    /**
     * Read through FragmentGetContextFix when the wrapper is made. When it is true, getContext
     * keeps returning the wrapper after the base context is gone.
     */
    public boolean disableContextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock;
    /**
     * Guards injection so that it runs once, even though the base Fragment's onAttach(Context)
     * also calls onAttach(Activity) during one attach.
     */
    public boolean injected;

    public HiltBaseFragment(int layoutId) {
        super(layoutId);
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Throws IllegalStateException when a wrapper from an earlier attach belongs to another
        // activity. The wrapper is never rebuilt, so it would otherwise keep the old activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            FoodDetailInjector injector = (FoodDetailInjector) generatedComponent();
            // the cast fails for any fragment other than FoodDetailFragment
            FoodDetailFragment fragment = (FoodDetailFragment) this;
            injector.inject();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            FoodDetailInjector injector = (FoodDetailInjector) generatedComponent();
            // the cast fails for any fragment other than FoodDetailFragment
            FoodDetailFragment fragment = (FoodDetailFragment) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Each call clones the inflater onto a fresh wrapper for this fragment, so views inflated
        // through it see that context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation. The volatile field lets the unlocked check see a finished
        // manager, and the recheck under the lock stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableContextWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // After detach the base context is null and this returns null. The exception is when the
        // fix flag is true, in which case the wrapper from the earlier attach is returned.
        if (super.getContext() == null && !this.disableContextWrapper) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }
}
