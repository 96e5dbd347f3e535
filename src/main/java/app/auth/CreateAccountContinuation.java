/*
 * Holds the saved state of one suspended call: invokeSuspend records the resumed value in result,
 * sets the top bit of label, and calls c1_2.v again with this object as the continuation, leaving
 * the other arguments null.
 */
package app.auth;

import k0.c1_2;

import oj.l_2;

/**
 * Continuation state of the suspend function createAccountGoogleSignIn.
 */
@hj.e_2(c = "com.calbevan.startsolids.internal.util.firebase.FirAuthKt", f = "FirAuth.kt", l = 85, m = "createAccountGoogleSignIn")
public final class CreateAccountContinuation extends hj.c_2 {
    public l_2 callbackOne;
    public l_2 callbackTwo;

    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object ob) {
        this.result = ob;
        this.label |= 0x80000000;
        return c1_2.v(null, null, null, null, this);
    }

    // Not meant to be used; always throws.
    public CreateAccountContinuation() {
        super(null);
        throw null;
    }

    public CreateAccountContinuation(fj.d_2 continuation2) {
        super(continuation2);
    }
}
