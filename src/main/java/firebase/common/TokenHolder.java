/*
 * Wraps one mutable token string with value-based equality, hashing and a labelled string form.
 */
package firebase.common;

import com.google.android.gms.common.internal.n_2;

import java.util.Arrays;

public final class TokenHolder {

    public String token;

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof TokenHolder)) {
            return false;
        }
        TokenHolder that = (TokenHolder) other;
        return n_2.a(this.token, that.token);
    }

    @Override
    public final int hashCode() {
        // Hashing a one-element array gives 31 plus the token's hash, or 31 when token is null.
        return Arrays.hashCode(new Object[]{token});
    }

    @Override
    public final String toString() {
        n_2.a_2 helper = new n_2.a_2(this);
        helper.a(token, "token");
        return helper.toString();
    }
}
