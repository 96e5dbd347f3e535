/*
 * Abstract t1_2 subclass whose m call goes straight to k0_2.a unchanged.
 */
package handler;

import cm.k0_2;
import cm.n0_2;
import cm.t1_2;
import cm.v0_2;

public abstract class AndroidDispatcher extends t1_2 implements n0_2 {

	@Override
	public v0_2 m(long j, Runnable block, fj.g_2 context) {
		return k0_2.a.m(j, block, context);
	}

}
