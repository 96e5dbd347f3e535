/*
 * Returns the fragment it was built with on every call; LoginComposeFragment uses it as the owner
 * source for view-model lookup.
 */
package com.calbevan.startsolids.scene.login;

import androidx.fragment.app.n_2;

import yg.j_2;

public final class FragmentProvider extends j_2 implements xg.a_2 {
    public final n_2 $fragment;

    public FragmentProvider(n_2 fragment) {
        super(0);
        this.$fragment = fragment;
    }

    @Override
    public Object l() {
        return this.$fragment;
    }
}
