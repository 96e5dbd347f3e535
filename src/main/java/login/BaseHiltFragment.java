package login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.l_2;
import androidx.lifecycle.ViewModelProvider;

import com.calbevan.startsolids.scene.login.LoginFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

/**
 * Hilt base for {@link LoginFragment}: wraps the fragment context and injects
 * the fragment on its first attach.
 */
public abstract class BaseHiltFragment extends l_2 implements qh.b_2 {

    public ViewComponentManager$FragmentContextWrapper componentContext;
    /**
     * Volatile, so the double-checked creation in c() publishes a fully built manager to other
     * threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * When set, n() returns the wrapper even while the base context is null.
     */
    public boolean disableGetContext;
    /**
     * Both attach overloads can run, and this flag keeps injection to a single run.
     */
    public boolean injected = false;

    public BaseHiltFragment() {
    }

    public BaseHiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final void B(Activity activity) {
        this.O = true;
        ViewComponentManager$FragmentContextWrapper contextWrapper = this.componentContext;
        // The wrapper is built once and kept, so a later attach must come from the same activity
        // or this check fails.
        ua.b_2.x(contextWrapper == null
                ||
                FragmentComponentManager.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments" +
                        " should not be retained.");
        injectIfNeeded();
        // The second attach path finds the flag set and skips injection.
        if (!injected) {
            this.injected = true;
            FragmentInjector injector = (FragmentInjector) c();
            LoginFragment fragment = (LoginFragment) this;
            injector.injectFragment();
        }
    }

    @Override
    public final void C(Context context) {
        super.C(context);
        this.injectIfNeeded();
        if (!this.injected) {
            this.injected = true;
            FragmentInjector injector = (FragmentInjector) c();
            LoginFragment fragment = (LoginFragment) this;
            injector.injectFragment();
        }
    }


    @Override
    public final LayoutInflater I(Bundle savedInstanceState) {
        LayoutInflater inflater = super.I(savedInstanceState);
        // Views inflated through this inflater see the Hilt fragment context instead of the plain
        // one.
        return inflater.cloneInContext(
                new ViewComponentManager$FragmentContextWrapper(inflater, this)
        );
    }

    public final void injectIfNeeded() {
        // Built on first use only; later calls keep the first context and flag.
        if (componentContext == null) {
            Context context = super.n();
            this.componentContext = new ViewComponentManager$FragmentContextWrapper(context, this);
            this.disableGetContext = lh.a_2.a(super.n());
        }
    }

    @Override
    public final Object c() {
        // The unlocked read avoids taking the lock once the manager exists, and the locked
        // re-check stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.c();
    }

    @Override
    public final ViewModelProvider.Factory d() {
        return nh.a_2.a(this, super.d());
    }

    @Override
    public final Context n() {
        // Returns null before attach unless disableGetContext is set, and otherwise always returns
        // the wrapper.
        if (super.n() != null || disableGetContext) {
            injectIfNeeded();
            return componentContext;
        }
        return null;
    }
}
