/*
 * Exercises the login screen from a cold start: sign-up, guest entry, sign-in routing by
 * onboarding state, password reset and the errors shown as toasts. Auth and Firestore are reset
 * and the app is started before each test, so every test begins on the login screen with no user.
 * Outcomes are read from the current Firebase user, the users/{uid} document, the latest toast and
 * the navigation destination. The account helper creates users directly through auth, so the test
 * itself signs in through the screen.
 */
package com.calbevan.startsolids.login

import com.calbevan.startsolids.AppDriver
import com.calbevan.startsolids.R
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The login screen driven as a user would: through its Compose semantics, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text layout, as on a device
class LoginTest {
    /**
     * No account is made here: each test creates its own through account or through the screen.
     */
    private val app = AppDriver()
    private val auth get() = FirebaseAuth.getInstance()
    private val users get() = FirebaseFirestore.getInstance().collection("users")

    @Before
    fun startApp() {
        // Both resets run before start, so the app sees an empty auth and store.
        FirebaseAuth.resetForTests()
        FirebaseFirestore.resetForTests()
        app.start()
    }

    @Test
    fun signUpGoesToOnboardingWithTheUserCreated() {
        app.signUp("new@mail.com", "secret1", "secret1")
        val user = auth.currentUser!!
        assertEquals("new@mail.com", user.email)
        // Sign-up creates the users document as well as the auth account.
        assertTrue(userDoc(user.uid).exists())
        assertEquals(R.id.onBoardingFragment, destination())
    }

    @Test
    fun guestGoesToOnboardingAsAnAnonymousUser() {
        app.tap("Continue as a guest")
        val user = auth.currentUser!!
        // A guest is an anonymous user, and it still gets a users document.
        assertTrue(user.isAnonymous)
        assertTrue(userDoc(user.uid).exists())
        assertEquals(R.id.onBoardingFragment, destination())
    }

    @Test
    fun signInWithOnboardingDoneGoesToTheTracker() {
        // The onboardingFinished flag picks the destination: true leads to the tracker, and false
        // (next test) to onboarding.
        account("mum@mail.com", "secret1", onBoardingFinished = true)
        app.signIn("mum@mail.com", "secret1")
        assertEquals("mum@mail.com", auth.currentUser?.email)
        assertEquals(R.id.calendarFragment, destination())
    }

    @Test
    fun signInWithOnboardingNotDoneGoesToOnboarding() {
        account("mum@mail.com", "secret1", onBoardingFinished = false)
        app.signIn("mum@mail.com", "secret1")
        assertEquals(R.id.onBoardingFragment, destination())
    }

    @Test
    fun signInWhoseProfileCannotBeReadStaysOnTheLoginScreen() {
        // An account with no users/{uid}: reading the profile after sign-in fails.
        auth.createUserWithEmailAndPassword("mum@mail.com", "secret1")
        auth.signOut()
        // Throwables that reach the thread's uncaught handler during sign-in are collected instead
        // of ending the run; the previous handler is restored in finally so later tests are
        // unaffected.
        val crashes = ArrayList<Throwable>()
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        thread.setUncaughtExceptionHandler { _, e -> crashes += e }
        try { app.signIn("mum@mail.com", "secret1") } finally { thread.uncaughtExceptionHandler = handler }
        // An empty list means the failed profile read was handled without an exception escaping.
        assertEquals(listOf<Throwable>(), crashes)
        assertEquals(R.id.loginFragment, destination())
    }

    @Test
    fun forgotPasswordSendsTheResetAndReturnsToSignIn() {
        account("mum@mail.com", "secret1", onBoardingFinished = false)
        app.tap("Sign in")
        app.tap("Forgot password?")
        app.type("Email", "mum@mail.com")
        app.tap("Send")
        // passwordResetRequests records each email a reset was sent to; exactly one is expected.
        assertEquals(listOf("mum@mail.com"), auth.passwordResetRequests)
        // The sign-in form shows again after the reset is sent.
        assertTrue(app.shows("Sign in with email"))
    }

    @Test
    fun wrongPasswordShowsTheErrorAndStays() {
        account("mum@mail.com", "secret1", onBoardingFinished = true)
        app.signIn("mum@mail.com", "wrong-password")
        assertEquals("The password is invalid or the user does not have a password.", ShadowToast.getTextOfLatestToast())
        // A wrong password leaves no signed-in user.
        assertEquals(null, auth.currentUser)
        assertEquals(R.id.loginFragment, destination())
    }

    @Test
    fun unknownEmailShowsTheError() {
        app.signIn("nobody@mail.com", "secret1")
        // Only the start of the message is checked.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("There is no user record"))
        assertEquals(R.id.loginFragment, destination())
    }

    @Test
    fun emailInUseOrUnmatchedPasswordsShowTheError() {
        account("mum@mail.com", "secret1", onBoardingFinished = false)
        // Mismatched passwords are reported first, even though the email is taken; once they
        // match, the email in use is the next error.
        app.signUp("mum@mail.com", "secret1", "secret2")
        assertEquals("Passwords do not match", ShadowToast.getTextOfLatestToast())
        app.type("Confirm password", "secret1")
        app.tap("Sign up")
        assertEquals("The email address is already in use by another account.", ShadowToast.getTextOfLatestToast())
        assertEquals(null, auth.currentUser)
        assertEquals(R.id.loginFragment, destination())
    }

    @Test
    fun anEmptyFieldKeepsTheFormFromSubmitting() {
        app.type("Email", "new@mail.com")
        app.type("Password", "secret1")
        // Sign up stays disabled until all three fields are filled.
        assertFalse(app.enabled("Sign up"))
        // A confirmation of only spaces counts as empty.
        app.type("Confirm password", "   ")
        assertFalse(app.enabled("Sign up"))
        app.type("Confirm password", "secret1")
        assertTrue(app.enabled("Sign up"))
        // On the sign-in form an email alone is not enough, and on the reset form Send starts
        // disabled.
        app.tap("Sign in")
        app.type("Email", "new@mail.com")
        assertFalse(app.enabled("Sign in"))
        app.tap("Forgot password?")
        assertFalse(app.enabled("Send"))
    }

    // ---- the user's steps ----

    /** An existing email account with its users/{uid} document, signed out (the stand-ins' tasks are already complete). */
    private fun account(email: String, password: String, onBoardingFinished: Boolean) {
        // Creating the user also signs it in, which is why it is signed out after the users
        // document is written under the new uid.
        val uid = auth.createUserWithEmailAndPassword(email, password).result.user!!.uid
        users.document(uid).set(mapOf("id" to uid, "onBoardingFinished" to onBoardingFinished))
        auth.signOut()
    }

    private fun userDoc(uid: String) = users.document(uid).get().result

    private fun destination() = app.destination()
}
