/*
 * Passes next to the o_2 constructor, reports the enabled flag through b, and in d hands a
 * non-null result of b.d to c1_2.w together with the context's descriptor.
 */
package flow;

import ck.h;
import ck.n0_2;

import k0.c1_2;

import ql.c0_2;
import ql.o_2;
import ql.w0_2;
import ql.z0_2;

public final class ConditionalResolver extends o_2 {

	public final boolean enabled;

	public ConditionalResolver(boolean enabled, z0_2 next) {
		super(next);
		this.enabled = enabled;
	}

	@Override
	public final boolean b() {
		return enabled;
	}

	@Override
	public final w0_2 d(c0_2 c0) {
		final w0_2 d;{
			d=b.d(c0);
		}
		// A null result returns early, so c1_2.w never receives null.
		if (d==null)
			return null;
		// The descriptor is passed on only when it is an n0_2
		final h descriptor=c0.J0().a();
		return c1_2.w(descriptor instanceof n0_2 ? (n0_2)descriptor : null,d);
	}

}
