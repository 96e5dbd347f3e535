package app.auth;

import k0.c1_2;

/**
 * Continuation state of the suspend function linkAccountGoogleSignIn.
 */
@hj.e_2(c = "com.calbevan.startsolids.internal.util.firebase.FirAuthKt", f = "FirAuth.kt", l = 61, m = "linkAccountGoogleSignIn")
public final class LinkAccountContinuation extends hj.c_2 {

    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object ob) {
        this.result = ob;
        // Sets the top bit of label, then re-enters c1_2.U with this object as its continuation
        // and both other arguments null.
        this.label |= 0x80000000;
        return c1_2.U(null, null, this);
    }

    // Not meant to be used; always throws.
    public LinkAccountContinuation() {
        super(null);
        throw null;
    }

    public LinkAccountContinuation(fj.d_2 continuation2) {
        super(continuation2);
    }

}
