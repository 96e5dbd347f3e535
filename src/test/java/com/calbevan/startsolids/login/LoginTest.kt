package com.calbevan.startsolids.login

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.fragment.NavHostFragment
import com.calbevan.startsolids.R
import com.calbevan.startsolids.scene.main.MainActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The login screen driven as a user would: through its Compose semantics, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private lateinit var activity: MainActivity
    private val auth get() = FirebaseAuth.getInstance()
    private val users get() = FirebaseFirestore.getInstance().collection("users")

    @Before
    fun startApp() {
        FirebaseAuth.resetForTests()
        FirebaseFirestore.resetForTests()
        val app = RuntimeEnvironment.getApplication()
        activity = Robolectric.buildActivity(MainActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        settle()
    }

    @Test
    fun signUpGoesToOnboardingWithTheUserCreated() {
        signUp("new@mail.com", "secret1", "secret1")
        val user = auth.currentUser!!
        assertEquals("new@mail.com", user.email)
        assertTrue(userDoc(user.uid).exists())
        assertEquals(R.id.onBoardingFragment, destination())
    }

    @Test
    fun guestGoesToOnboardingAsAnAnonymousUser() {
        tap("Continue as a guest")
        val user = auth.currentUser!!
        assertTrue(user.isAnonymous)
        assertTrue(userDoc(user.uid).exists())
        assertEquals(R.id.onBoardingFragment, destination())
    }

    @Test
    fun signInWithOnboardingDoneGoesToTheTracker() {
        account("mum@mail.com", "secret1", onBoardingFinished = true)
        signIn("mum@mail.com", "secret1")
        assertEquals("mum@mail.com", auth.currentUser?.email)
        assertEquals(R.id.calendarFragment, destination())
    }

    @Test
    fun signInWithOnboardingNotDoneGoesToOnboarding() {
        account("mum@mail.com", "secret1", onBoardingFinished = false)
        signIn("mum@mail.com", "secret1")
        assertEquals(R.id.onBoardingFragment, destination())
    }

    @Test
    fun forgotPasswordSendsTheResetAndReturnsToSignIn() {
        account("mum@mail.com", "secret1", onBoardingFinished = false)
        tap("Sign in")
        tap("Forgot password?")
        type("Email", "mum@mail.com")
        tap("Send")
        assertEquals(listOf("mum@mail.com"), auth.passwordResetRequests)
        assertTrue(shows("Sign in with email"))
    }

    @Test
    fun wrongPasswordShowsTheErrorAndStays() {
        account("mum@mail.com", "secret1", onBoardingFinished = true)
        signIn("mum@mail.com", "wrong-password")
        assertEquals("The password is invalid or the user does not have a password.", ShadowToast.getTextOfLatestToast())
        assertEquals(null, auth.currentUser)
        assertEquals(R.id.loginFragment, destination())
    }

    @Test
    fun unknownEmailShowsTheError() {
        signIn("nobody@mail.com", "secret1")
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("There is no user record"))
        assertEquals(R.id.loginFragment, destination())
    }

    @Test
    fun emailInUseOrUnmatchedPasswordsShowTheError() {
        account("mum@mail.com", "secret1", onBoardingFinished = false)
        signUp("mum@mail.com", "secret1", "secret2")
        assertEquals("Passwords do not match", ShadowToast.getTextOfLatestToast())
        type("Confirm password", "secret1")
        tap("Sign up")
        assertEquals("The email address is already in use by another account.", ShadowToast.getTextOfLatestToast())
        assertEquals(null, auth.currentUser)
        assertEquals(R.id.loginFragment, destination())
    }

    @Test
    fun anEmptyFieldKeepsTheFormFromSubmitting() {
        type("Email", "new@mail.com")
        type("Password", "secret1")
        assertFalse(enabled("Sign up"))
        type("Confirm password", "   ")
        assertFalse(enabled("Sign up"))
        type("Confirm password", "secret1")
        assertTrue(enabled("Sign up"))
        tap("Sign in")
        type("Email", "new@mail.com")
        assertFalse(enabled("Sign in"))
        tap("Forgot password?")
        assertFalse(enabled("Send"))
    }

    // ---- the user's steps ----

    private fun signUp(email: String, password: String, confirm: String) {
        type("Email", email)
        type("Password", password)
        type("Confirm password", confirm)
        tap("Sign up")
    }

    private fun signIn(email: String, password: String) {
        tap("Sign in")
        type("Email", email)
        type("Password", password)
        tap("Sign in")
    }

    /** An existing email account with its users/{uid} document, signed out (the stand-ins' tasks are already complete). */
    private fun account(email: String, password: String, onBoardingFinished: Boolean) {
        val uid = auth.createUserWithEmailAndPassword(email, password).result.user!!.uid
        users.document(uid).set(mapOf("id" to uid, "onBoardingFinished" to onBoardingFinished))
        auth.signOut()
    }

    private fun userDoc(uid: String) = users.document(uid).get().result

    private fun destination(): Int? {
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_host_fragment) as NavHostFragment
        return host.navController.currentDestination?.id
    }

    // ---- the screen through its semantics ----

    private fun settle() {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(100) {
            looper.idleFor(Duration.ofMillis(16)) // a frame: Compose recomposes, Crossfade moves on
            layout(activity.window.decorView)
            if (it % 25 == 0) Thread.sleep(20) // the IO dispatcher posts its results back
        }
        looper.idle()
    }

    /** Robolectric never draws, and Compose lays out on draw: do that part of a frame. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun layout(view: View) {
        if (view is ViewRootForTest && view.hasPendingMeasureOrLayout) view.measureAndLayoutForTest()
        if (view is ViewGroup) for (i in 0 until view.childCount) layout(view.getChildAt(i))
    }

    private fun nodes(view: View = activity.window.decorView): List<SemanticsNode> {
        val acc = ArrayList<SemanticsNode>()
        fun walk(n: SemanticsNode) { acc += n; n.children.forEach(::walk) }
        if (view is ViewRootForTest) walk(view.semanticsOwner.unmergedRootSemanticsNode)
        if (view is ViewGroup) for (i in 0 until view.childCount) acc += nodes(view.getChildAt(i))
        return acc
    }

    private fun texts(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun shows(text: String) = nodes().any { text in texts(it) }

    /** The clickable node holding the text: a button, or a link. */
    private fun clickable(text: String): SemanticsNode {
        return clickParent(nodes().first { text in texts(it) && clickParent(it) != null })!!
    }

    private fun clickParent(node: SemanticsNode): SemanticsNode? {
        var n: SemanticsNode? = node
        while (n != null && SemanticsActions.OnClick !in n.config) n = n.parent
        return n
    }

    private fun enabled(text: String) = SemanticsProperties.Disabled !in clickable(text).config

    private fun tap(text: String) {
        val n = clickable(text)
        if (SemanticsProperties.Disabled !in n.config) n.config[SemanticsActions.OnClick].action!!()
        settle()
    }

    /** Types into the text field whose label is [label]. */
    private fun type(label: String, text: String) {
        fun labelled(n: SemanticsNode): Boolean = n.children.any { label in texts(it) || labelled(it) }
        val field = nodes().first { SemanticsActions.SetText in it.config && labelled(it) }
        field.config.getOrNull(SemanticsActions.RequestFocus)?.action?.invoke()
        field.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        settle()
    }
}
