/*
 * Login screen fragment whose view is a ComposeView showing LoginScreenContent. While that view's
 * lifecycle owner is active, it observes the EmailLoginViewModel's navigation, loading and error
 * streams.
 */
package com.calbevan.startsolids.scene.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.x0_2;

import jh.f_2;

import login.BaseLoginComposeFragment;
import login.LoginObserver;
import login.LoginScreenContent;

import q0.m_2;

import xg.p_2;

import yg.x_2;

public final class LoginComposeFragment extends BaseLoginComposeFragment {
    public static final int $stable;

    /**
     * The view model is resolved through this fragment's own store: FragmentProvider returns the
     * fragment and ViewModelStoreProvider takes its store, so the instance is scoped to this
     * fragment.
     */
    public final ng.d_2 viewModelDelegate = x0_2.a(this, x_2.a(EmailLoginViewModel.class), new ViewModelStoreProvider(new FragmentProvider(this)), (xg.a_2)null);

    static {
        $stable = 0;
    }

    @Override
    public View R(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        f_2.g(inflater, "inflater");
        // Each stream gets its own LoginObserver, told apart only by the index (2, 0 or 1) passed
        // along with the fragment.
        this.getViewModel().navigationEvent.e(this.I(), new LoginObserver(this, 2));
        this.getViewModel().loadingState.e(this.I(), new LoginObserver(this, 0));
        this.getViewModel().errorEvent.e(this.I(), new LoginObserver(this, 1));
        ComposeView composeView = new ComposeView(this.j0(), null, 0, 6);
        composeView.setContent((p_2)m_2.C(-985532544, true, new LoginScreenContent(this)));
        return composeView;
    }

    public final EmailLoginViewModel getViewModel() {
        return (EmailLoginViewModel)viewModelDelegate.getValue();
    }
}
