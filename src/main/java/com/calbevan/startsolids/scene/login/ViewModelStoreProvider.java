/*
 * Returns the view-model store of whatever owner the wrapped provider yields, asking for the owner
 * again on every call. The owner must be a k0_2, or the cast fails.
 */
package com.calbevan.startsolids.scene.login;

import androidx.lifecycle.j0_2;
import androidx.lifecycle.k0_2;

import jh.f_2;

import yg.j_2;

public final class ViewModelStoreProvider extends j_2 implements xg.a_2 {
    public final xg.a_2 $provider;

    public ViewModelStoreProvider(xg.a_2 provider) {
        super(0);
        this.$provider = provider;
    }

    @Override
    public Object l() {
        j0_2 store = ((k0_2)this.$provider.l()).l();
        f_2.c(store, "ownerProducer().viewModelStore");
        return store;
    }
}
