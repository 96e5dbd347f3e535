/*
 * Tests the settings tab's rows: log out with its confirm dialog, the guest path to login, and the
 * feedback, rate and share intents. Before each test, Firebase auth and Firestore are reset with
 * their resetForTests calls. signedIn then creates an email user directly, writes an onboarded
 * users document, signs out and signs in through the app. Started intents are read one at a time
 * from Robolectric's queue, and install adds activities to the shadow package manager so the
 * feedback target can change mid-test.
 */
package com.calbevan.startsolids.settings

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import com.calbevan.startsolids.AppDriver
import com.calbevan.startsolids.R
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The settings tab as a signed-in user, or a guest, reaches it from the bottom bar. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app = AppDriver()
    private val auth get() = FirebaseAuth.getInstance()
    private val application get() = RuntimeEnvironment.getApplication()

    @Before
    fun reset() {
        // Clears what earlier tests left, since signedIn creates its account directly with auth
        // rather than through the driver.
        FirebaseAuth.resetForTests()
        FirebaseFirestore.resetForTests()
    }

    @Test
    fun logOutAsksAndYesSignsOutToLogin() {
        signedIn()
        app.tap("Log out")
        answer(DialogInterface.BUTTON_POSITIVE)
        // Yes clears the current user and lands on login.
        assertNull(auth.currentUser)
        assertEquals(R.id.loginFragment, app.destination())
    }

    @Test
    fun noKeepsTheUserSignedIn() {
        signedIn()
        app.tap("Log out")
        answer(DialogInterface.BUTTON_NEGATIVE)
        // No keeps the same email user signed in and stays on settings.
        assertEquals("mum@mail.com", auth.currentUser?.email)
        assertEquals(R.id.settingsFragment, app.destination())
    }

    @Test
    fun aGuestsRowLeadsToLoginWithoutThePopup() {
        app.start()
        app.tap("Continue as a guest")
        app.tap("I accept the terms of use")
        app.tap("Next")
        // The wizard's skip: its first text-less button.
        app.nodes().first { SemanticsActions.OnClick in it.config && app.texts(it).isEmpty() && it.children.isEmpty() }
            .config[SemanticsActions.OnClick].action!!()
        app.settle()
        settingsTab()
        assertFalse(app.shows("Log out"))
        app.tap("Sign up or log in")
        // getLatestDialog is null when no dialog opened, so the guest row goes straight to login.
        assertNull(ShadowDialog.getLatestDialog())
        // The guest is still signed in anonymously when login opens.
        assertTrue(auth.currentUser!!.isAnonymous)
        assertEquals(R.id.loginFragment, app.destination())
    }

    @Test
    fun feedbackRateUsAndShareStartTheirIntents() {
        signedIn()
        // No app takes mail: nothing starts.
        app.tap("Send feedback")
        // With no mail activity installed, the row starts nothing.
        assertNull(started())
        // Gmail alone: the fallback's send to Gmail.
        install("com.google.android.gm", IntentFilter(Intent.ACTION_SEND).apply { addDataType("plain/text") })
        app.tap("Send feedback")
        // The fallback sets the mail package and passes the address in EXTRA_EMAIL as an array.
        started()!!.let {
            assertEquals(Intent.ACTION_SEND, it.action)
            assertEquals("com.google.android.gm", it.`package`)
            assertEquals(listOf("feedback@mail.example"), it.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        }
        // A mail app takes mailto: first.
        install("device.mail", IntentFilter(Intent.ACTION_SENDTO).apply { addDataScheme("mailto") })
        // Once an activity takes SENDTO with mailto, that intent is used instead of the package
        // fallback.
        app.tap("Send feedback")
        started()!!.let {
            assertEquals(Intent.ACTION_SENDTO, it.action)
            assertEquals("mailto:", it.dataString)
            assertEquals("Feedback for Safely App", it.getStringExtra(Intent.EXTRA_SUBJECT))
        }

        app.tap("Rate us")
        started()!!.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("https://play.google.com/store/apps/details?id=com.example.startsolids", it.dataString)
        }

        app.tap("Share the app")
        started()!!.let {
            assertEquals(Intent.ACTION_CHOOSER, it.action)
            // The share text is wrapped in a chooser, and the inner SEND intent is read from
            // EXTRA_INTENT with the typed getParcelableExtra, which needs API 33 or later.
            val send = it.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals(Intent.ACTION_SEND, send.action)
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://play.google.com/store/apps/details?id=com.example.startsolids"))
        }
    }

    // ---- the user's steps ----

    /** An onboarded email user, signed in on the login screen, on the settings tab. */
    private fun signedIn() {
        val uid = auth.createUserWithEmailAndPassword("mum@mail.com", "secret1").result.user!!.uid
        // onBoardingFinished true means the app's sign-in does not go through onboarding.
        FirebaseFirestore.getInstance().collection("users").document(uid).set(mapOf("id" to uid, "onBoardingFinished" to true))
        // Signing out leaves the app to sign in through its own login screen.
        auth.signOut()
        app.start().signIn("mum@mail.com", "secret1")
        settingsTab()
    }

    private fun settingsTab() {
        app.activity.requireViewById<android.view.View>(R.id.settingsFragment).performClick()
        app.settle()
        assertEquals(R.id.settingsFragment, app.destination())
    }

    /**
     * The cast throws if the latest dialog is not an AppCompat AlertDialog.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * isShowing is checked first; a missing message view gives null, which compares unequal, so
     * this returns false.
     */
    private fun dialogShows(text: String) = dialog().isShowing &&
        (dialog().findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString() == text)

    private fun answer(button: Int) {
        // The confirm dialog must be up with this message before a button is pressed.
        assertTrue(dialogShows("Do you want to log out?"))
        dialog().getButton(button).performClick()
        app.settle()
    }

    /**
     * Each call removes one intent from the queue and returns null when it is empty, so every
     * tap's intent is read once, in order.
     */
    private fun started(): Intent? = shadowOf(application).nextStartedActivity

    /** An app whose activity takes [filter]'s intents. */
    private fun install(pkg: String, filter: IntentFilter) {
        // The class name is built from the package; only the filter decides which intents resolve
        // to it.
        val activity = ComponentName(pkg, "$pkg.Compose")
        // Implicit intents given to startActivity carry CATEGORY_DEFAULT, and resolution skips
        // filters that lack it.
        filter.addCategory(Intent.CATEGORY_DEFAULT)
        shadowOf(application.packageManager).addActivityIfNotPresent(activity)
        shadowOf(application.packageManager).addIntentFilterForActivity(activity, filter)
    }
}
