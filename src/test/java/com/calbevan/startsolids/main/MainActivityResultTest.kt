/*
 * Feeds the main activity events that arrive from outside its screens and checks where they lead.
 * An in-app message click with the app-review action must start a view intent for the store
 * listing. A Google sign-in result, delivered through the activity's result path, must sign in a
 * new user or link a guest. Auth and Firestore are reset and the app is started before each test,
 * so the login screen is showing, which signInResult requires.
 */
package com.calbevan.startsolids.main

import android.app.Activity
import android.content.Intent
import com.calbevan.startsolids.AppDriver
import com.calbevan.startsolids.R
import com.calbevan.startsolids.application.SafelyApp
import com.calbevan.startsolids.scene.login.LoginFragment
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.InAppMessage
import app.auth.AppComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What reaches the main activity from outside its screens: an in-app message's click, a Google sign-in result. */
@RunWith(RobolectricTestRunner::class)
class MainActivityResultTest {
    private val app = AppDriver()
    private val auth get() = FirebaseAuth.getInstance()
    private val users get() = FirebaseFirestore.getInstance().collection("users")

    @Before
    fun start() {
        FirebaseAuth.resetForTests()
        FirebaseFirestore.resetForTests()
        app.start()
    }

    @Test
    fun anAppReviewClickOpensTheStorePage() {
        val review = Action("safely://app-review")
        // The review action is passed both inside the message and as the clicked action.
        FirebaseInAppMessaging.getInstance().messageClicked(InAppMessage("app review", review), review)
        // nextStartedActivity takes the next intent started on the application's shadow.
        val store = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.example.recipes", store.dataString)
    }

    @Test
    fun aGoogleSignInResultSignsANewUserInAndGoesToOnboarding() {
        signInResult("g@mail.com")
        assertEquals("g@mail.com", auth.currentUser?.email)
        assertTrue(users.document(auth.currentUser!!.uid).get().result.exists())
        assertEquals(R.id.onBoardingFragment, app.destination())
    }

    @Test
    fun aGuestsGoogleSignInIsLinkedAndKeepsItsData() {
        // The guest has data and has finished onboarding before the Google result arrives.
        val guest = auth.signInAnonymously().result.user!!
        users.document(guest.uid).set(mapOf("id" to guest.uid, "babyName" to "Bo", "onBoardingFinished" to true))
        signInResult("g@mail.com")
        // The uid is unchanged, so the Google account was linked to the guest instead of signing
        // in as a new user.
        assertEquals(guest.uid, auth.currentUser?.uid)
        assertFalse(auth.currentUser!!.isAnonymous)
        assertEquals("Bo", users.document(guest.uid).get().result["babyName"])
        // Finished onboarding sends the linked user to the tracker.
        assertEquals(R.id.calendarFragment, app.destination())
    }

    /** The sign-in the app's client starts (AppComponent's providers 18 and 19) comes back with the account. */
    private fun signInResult(email: String) {
        // The result is only delivered while the login screen is primary.
        assertTrue(app.host().childFragmentManager.primaryNavigationFragment is LoginFragment)
        // The client comes from the app's generated component, so its sign-in intent is the one
        // the app is configured to start.
        val component = (RuntimeEnvironment.getApplication() as SafelyApp).generatedComponent() as AppComponent
        val signIn = (component.googleSignInClientProvider.get() as GoogleSignInClient).signInIntent
        // The intent is started for a result, then the shadow delivers RESULT_OK with the email
        // extra as the returned account.
        app.activity.startActivityForResult(signIn, 1801)
        shadowOf(app.activity).receiveResult(signIn, Activity.RESULT_OK, Intent().putExtra("email", email))
        // settle lets the sign-in and navigation finish.
        app.settle()
    }
}
