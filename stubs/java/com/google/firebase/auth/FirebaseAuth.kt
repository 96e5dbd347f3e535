// Stand-in for Firebase Authentication (the real SDK is not served): email accounts and anonymous
// users held in memory, the signed-in user, sign-out and password-reset requests, with the errors
// the real service gives for a wrong password, an unknown email and an email already in use.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

open class FirebaseAuthException(val errorCode: String, message: String) : Exception(message)
class FirebaseAuthInvalidCredentialsException(code: String, message: String) : FirebaseAuthException(code, message)
class FirebaseAuthInvalidUserException(code: String, message: String) : FirebaseAuthException(code, message)
class FirebaseAuthUserCollisionException(code: String, message: String) : FirebaseAuthException(code, message)
class FirebaseAuthWeakPasswordException(code: String, message: String) : FirebaseAuthException(code, message)

class FirebaseUser internal constructor(val uid: String, email: String?) {
    var email: String? = email
        internal set
    val isAnonymous: Boolean get() = email == null

    /** Adds the credential's sign-in to this user (e.g. an anonymous user keeps its uid and gets an email). */
    fun linkWithCredential(credential: AuthCredential): Task<AuthResult> = FirebaseAuth.getInstance().link(this, credential)
}

class AuthResult internal constructor(val user: FirebaseUser?, val additionalUserInfo: AdditionalUserInfo? = null)

/** Whether a sign-in created its user (told for Google sign-ins). */
class AdditionalUserInfo internal constructor(val isNewUser: Boolean)

/** A Google account's credential; the stand-in keys the account by its email. */
open class AuthCredential internal constructor(val email: String) {
    open val provider: String get() = "google.com"
}

/** An email and password credential, as EmailAuthProvider gives it. */
class EmailAuthCredential internal constructor(email: String, internal val password: String) : AuthCredential(email) {
    override val provider: String get() = "password"
}

object EmailAuthProvider {
    @JvmStatic
    fun getCredential(email: String, password: String): AuthCredential = EmailAuthCredential(email, password)
}

object GoogleAuthProvider {
    /** The token is the signed-in Google account's email in this stand-in. */
    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?) = AuthCredential(idToken ?: "")
}

class FirebaseAuth private constructor() {
    private class Account(val user: FirebaseUser, val password: String)

    private val accounts = HashMap<String, Account>()
    private val googleUsers = HashMap<String, FirebaseUser>()
    /** Emails that a password reset was asked for, in order. */
    val passwordResetRequests = ArrayList<String>()
    var currentUser: FirebaseUser? = null
        private set

    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        val account = accounts[email.trim().lowercase()] ?: return Tasks.forException(noUser())
        if (account.password != password) {
            return Tasks.forException(FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD",
                "The password is invalid or the user does not have a password."))
        }
        currentUser = account.user
        return Tasks.forResult(AuthResult(account.user))
    }

    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        val key = email.trim().lowercase()
        check(key, password)?.let { return Tasks.forException(it) }
        val user = FirebaseUser(UUID.randomUUID().toString().replace("-", "").take(28), email.trim())
        accounts[key] = Account(user, password)
        currentUser = user
        return Tasks.forResult(AuthResult(user))
    }

    /** Signs in the Google account, creating its user on first sign-in. */
    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        // An EmailAuthCredential passed here is handled as a Google one: its password is never
        // checked, and it signs in or creates a user in googleUsers, whereas the real method signs
        // in the email account with that password.
        val key = credential.email.trim().lowercase()
        val isNew = key !in googleUsers
        val user = googleUsers.getOrPut(key) { FirebaseUser(UUID.randomUUID().toString().replace("-", "").take(28), credential.email) }
        currentUser = user
        return Tasks.forResult(AuthResult(user, AdditionalUserInfo(isNew)))
    }

    fun signInAnonymously(): Task<AuthResult> {
        val user = FirebaseUser(UUID.randomUUID().toString().replace("-", "").take(28), null)
        currentUser = user
        return Tasks.forResult(AuthResult(user))
    }

    fun sendPasswordResetEmail(email: String): Task<Void> {
        if (!accounts.containsKey(email.trim().lowercase())) return Tasks.forException(noUser())
        passwordResetRequests.add(email.trim())
        return Tasks.forResult(null)
    }

    internal fun link(user: FirebaseUser, credential: AuthCredential): Task<AuthResult> {
        val key = credential.email.trim().lowercase()
        if (credential is EmailAuthCredential) {
            // Any user with an email is refused here, so a Google user cannot add an email and
            // password, which the real service allows when no password is linked yet.
            if (!user.isAnonymous) return Tasks.forException(FirebaseAuthException("ERROR_PROVIDER_ALREADY_LINKED",
                "User has already been linked to the given provider."))
            check(key, credential.password)?.let { return Tasks.forException(it) }
            accounts[key] = Account(user, credential.password)
        } else {
            if (googleUsers.containsKey(key)) return Tasks.forException(FirebaseAuthUserCollisionException(
                "ERROR_CREDENTIAL_ALREADY_IN_USE", "This credential is already associated with a different user account."))
            googleUsers[key] = user
        }
        user.email = credential.email.trim()
        return Tasks.forResult(AuthResult(user))
    }

    fun signOut() {
        currentUser = null
    }

    private fun check(key: String, password: String): Exception? = when {
        !Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(key) ->
            FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The email address is badly formatted.")
        accounts.containsKey(key) ->
            FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account.")
        password.length < 6 ->
            FirebaseAuthWeakPasswordException("ERROR_WEAK_PASSWORD", "The given password is invalid. [ Password should be at least 6 characters ]")
        else -> null
    }

    private fun noUser() = FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND",
        "There is no user record corresponding to this identifier. The user may have been deleted.")

    companion object {
        private var instance: FirebaseAuth? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseAuth = instance ?: FirebaseAuth().also { instance = it }

        /** Drops every account and the signed-in user (for tests). */
        @JvmStatic
        @Synchronized
        fun resetForTests() {
            instance = null
        }
    }
}
