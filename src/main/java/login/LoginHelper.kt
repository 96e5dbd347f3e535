/*
 * Turns four FirebaseAuth tasks into suspend calls: each awaits its Task, so the caller resumes
 * only after the service answers, and a failed task reaches the caller as the thrown exception.
 */
package login

import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.tasks.await

/**
 * Email and password authentication over FirebaseAuth: sign-up, sign-in, linking an email to the
 * signed-in (anonymous) user, and password-reset mails. Each call throws the service's error.
 */
class LoginHelper(private val auth: FirebaseAuth = FirebaseAuth.getInstance()) {

    suspend fun createUserWithEmail(email: String, password: String) {
        // On success FirebaseAuth also signs the new account in.
        auth.createUserWithEmailAndPassword(email, password).await()
    }

    suspend fun signIn(email: String, password: String) {
        auth.signInWithEmailAndPassword(email, password).await()
    }

    /** Gives the current user an email login; it keeps its uid and data. */
    suspend fun linkWithEmail(email: String, password: String) {
        // Requires a signed-in user: with none, the !! throws NullPointerException before any
        // request is sent.
        auth.currentUser!!.linkWithCredential(EmailAuthProvider.getCredential(email, password)).await()
    }

    suspend fun sendResetEmail(email: String) {
        auth.sendPasswordResetEmail(email).await()
    }
}
