package app.fragment2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.m0_2;

import app.base.BaseAndroidViewModel;
import app.base.BaseFragment;

import com.calbevan.startsolids.scene.recipe.list.RecipeListFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

/**
 * Base for Hilt fragments: wraps the fragment context and injects the fragment on its first attach.
 */
public abstract class InjectableFragment<VM extends BaseAndroidViewModel, B extends ViewDataBinding> extends BaseFragment<VM, B> implements qh.b_2 {

    public final Object componentLock = new Object();

    public ViewComponentManager$FragmentContextWrapper contextWrapper;
    public boolean contextSet;

    public volatile FragmentComponentManager componentManager;

    public boolean injected = false;

    public InjectableFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public final void B(final Activity activity) {

        O = true;
        final ViewComponentManager$FragmentContextWrapper contextWrapper = this.contextWrapper;

        // A re-attach must come from the same activity as the one the context wrapper was built
        // from; any other activity fails this check.
        ua.b_2.x(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();

        // Both attach paths reach here; the flag keeps injection to a single run.
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) c();
            // The cast means only a RecipeListFragment may extend this class.
            RecipeListFragment fragment = (RecipeListFragment) this;
            injector.inject();
        }
    }

    @Override
    public final void C(final Context context) {

        super.C(context);
        inject();

        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) c();
            RecipeListFragment fragment = (RecipeListFragment) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater I(final Bundle bundle) {
        LayoutInflater layoutInflater = super.I(bundle);
        // Views inflated by this fragment get a context that wraps the fragment.
        return layoutInflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object c() {

        // Double-checked locking; the volatile field makes a manager built on one thread fully
        // visible to others.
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
    public final Context n() {
        // Before attach this returns null unless the wrapper was already marked as set.
        if (super.n() == null && !this.contextSet) {
            return null;
        }
        inject();
        return this.contextWrapper;
    }

    @Override
    public final m0_2.b_2 d() {
        return nh.a_2.a(this, super.d());
    }

    public final void inject() {
        // The wrapper is built once, from the first base context seen; later calls keep it.
        if (this.contextWrapper == null) {
            this.contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.n(), this);
            this.contextSet = lh.a_2.a(super.n());
        }
    }
}
