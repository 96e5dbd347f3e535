// Stand-in for Google sign-in (play-services-auth is not served; sign-in is not rebuilt here):
// the options and client the app builds, and the account carried back in the sign-in result
// intent, whose extra "email" (and "idToken", else the email) a test may set.
package com.google.android.gms.auth.api.signin

import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class GoogleSignInOptions private constructor(
    val serverClientId: String?,
    val isIdTokenRequested: Boolean,
    val isEmailRequested: Boolean,
) {
    class Builder(options: GoogleSignInOptions) {
        private var serverClientId = options.serverClientId
        private var idToken = options.isIdTokenRequested
        private var email = options.isEmailRequested

        fun requestIdToken(serverClientId: String) = apply {
            require(this.serverClientId == null || this.serverClientId == serverClientId) { "two different server client ids provided" }
            this.serverClientId = serverClientId
            idToken = true
        }

        fun requestEmail() = apply { email = true }
        fun build() = GoogleSignInOptions(serverClientId, idToken, email)
    }

    companion object {
        @JvmField
        val DEFAULT_SIGN_IN = GoogleSignInOptions(null, false, false)
    }
}

class GoogleSignInAccount(val email: String?, val idToken: String?)

class GoogleSignInClient internal constructor(val context: Context, val options: GoogleSignInOptions) {
    val signInIntent: Intent get() = Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage(context.packageName)
}

object GoogleSignIn {
    @JvmStatic
    fun getClient(context: Context, options: GoogleSignInOptions) = GoogleSignInClient(context, options)

    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        // The account is read from a plain "email" string extra here, while the real SDK reads the
        // account the sign-in activity parcels into the intent; a missing extra fails with an
        // IllegalStateException, not the real ApiException.
        val email = data?.getStringExtra("email") ?: return Tasks.forException(IllegalStateException("12501: sign-in cancelled"))
        // With no "idToken" extra the email doubles as the token here, where the real account's ID
        // token is null unless one was requested.
        return Tasks.forResult(GoogleSignInAccount(email, data.getStringExtra("idToken") ?: email))
    }
}
