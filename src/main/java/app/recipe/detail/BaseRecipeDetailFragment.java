/*
 * Base fragment that gives itself and its inflated views a Hilt fragment context wrapper and
 * injects its own dependencies once, on first attach. Either onAttach overload builds the wrapper
 * through ensureContextWrapper, then, guarded by the injected flag, casts generatedComponent() to
 * FragmentInjector and calls injectRecipeDetailFragment. generatedComponent lazily builds one
 * FragmentComponentManager under componentLock. getContext hands out the wrapper rather than the
 * raw context, and the default view-model factory comes from ViewModelFactories with the
 * superclass factory passed in.
 */
package app.recipe.detail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseAndroidViewModel;
import app.base.BaseFragment;
import component.ComponentManager;

import lifecycle.ViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;

import com.calbevan.startsolids.scene.recipe.detail.RecipeDetailFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class BaseRecipeDetailFragment<VM extends BaseAndroidViewModel, B extends ViewDataBinding> extends BaseFragment<VM, B> implements ComponentManager {
    /**
     * Built once by ensureContextWrapper and never cleared in this class, so every later attach
     * and getContext call reuses the same wrapper.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Set only alongside the wrapper; when true, getContext keeps returning the wrapper even after
     * the superclass context has become null.
     */
    public boolean contextAvailable;
    /**
     * Volatile so the double-checked locking in generatedComponent() never sees a half-built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads so injection runs at most once per instance.
     */
    public boolean injected = false;

    public BaseRecipeDetailFragment(@LayoutRes int layoutId) {
        super(layoutId);
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater into the wrapped context makes views inflated from it see the same
        // context that getContext returns.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);

        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // Passes on the first attach, when no wrapper exists yet, or when reattaching to the same
        // activity; attaching to a different activity throws IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        ensureContextWrapper();
        if (!injected) {
            // The flag is set before injecting, so a second attach, through either overload, skips
            // injection.
            injected = true;
            // The component returned by generatedComponent() must implement FragmentInjector, or
            // this cast fails.
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            // Fails with ClassCastException unless this instance is a RecipeDetailFragment.
            RecipeDetailFragment fragment = (RecipeDetailFragment) this;
            injector.injectRecipeDetailFragment();
        }

    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);

        ensureContextWrapper();

        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            RecipeDetailFragment fragment = (RecipeDetailFragment) this;
            injector.injectRecipeDetailFragment();
        }
    }

    @Override
    @NonNull
    public final Object generatedComponent() {
        // Double-checked locking: the manager is created once, even when several threads call
        // generatedComponent().
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Wraps whatever super.getContext() returns at the first call; later calls do nothing even if
     * the parent context has changed.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context parentContext = super.getContext();
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(parentContext, this);
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    @Nullable
    public final Context getContext() {
        // With no parent context, null is returned unless contextAvailable was set when the
        // wrapper was made, in which case the existing wrapper is returned.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
