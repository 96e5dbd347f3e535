/*
 * Connects a data-binding fragment to Hilt: attaching builds a context wrapper once and, on the
 * first attach only, casts the lazily created fragment component to FragmentInjector and calls
 * inject. getContext and the layout inflater hand out wrapped contexts, and view models come from
 * Hilt's fragment factory; getContext calls inject() first so contextWrapper is filled before it
 * is read.
 */
package app.recipe.list;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseAndroidViewModel;
import app.base.BaseFragment;

import com.calbevan.startsolids.scene.recipe.list.RecipeListFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;

import android.content.ContextWrapper;

import component.ComponentManager;

import lifecycle.ViewModelFactories;

/**
 * Base for Hilt fragments: wraps the fragment context and injects the fragment on its first attach.
 */
public abstract class InjectableFragment<VM extends BaseAndroidViewModel, B extends ViewDataBinding> extends BaseFragment<VM, B> implements ComponentManager {

    public final Object componentLock = new Object();

    public ContextWrapper contextWrapper;
    public boolean contextSet;

    /**
     * Created on first use by generatedComponent; volatile for its unlocked null check.
     */
    public volatile FragmentComponentManager componentManager;

    public boolean injected = false;

    public InjectableFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public final void onAttach(final Activity activity) {

        super.onAttach(activity);
        final ContextWrapper contextWrapper = this.contextWrapper;

        // A first attach passes because no wrapper exists yet; a later attach whose activity
        // differs from the wrapper's fails the check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();

        // The flag keeps the component's inject to one call per instance, even when both onAttach
        // overloads run.
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            RecipeListFragment fragment = (RecipeListFragment) this;
            injector.inject();
        }
    }

    @Override
    public final void onAttach(final Context context) {

        super.onAttach(context);
        inject();

        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            RecipeListFragment fragment = (RecipeListFragment) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {

        // Double-checked locking: the lock stops concurrent first calls from building two
        // managers, and volatile makes the unlocked read see a finished one.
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
    public final Context getContext() {
        // Without a host context, null is returned unless contextSet is true, in which case the
        // wrapper from an earlier attach is still handed out.
        if (super.getContext() == null && !this.contextSet) {
            return null;
        }
        inject();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Only the first call creates the wrapper and sets contextSet from the framework flag; it
     * injects nothing itself.
     */
    public final void inject() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextSet = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
