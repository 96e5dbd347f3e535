/*
 * Finishes Google sign-in for the login screen, which must be the main host's current fragment.
 */
package com.calbevan.startsolids.scene.main

import android.content.Intent
import app.dependency.CreateUserUseCase
import com.calbevan.startsolids.R
import com.calbevan.startsolids.data.model.User
import com.calbevan.startsolids.scene.login.LoginFragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.firebase.auth.GoogleAuthProvider
import kotlinx.coroutines.tasks.await
import login.NewUserCreatedRef
import login.UserCreatedErrorRef
import util.AppUtils

/**
 * Signs the Google account of a sign-in result in to Firebase for the login screen the activity
 * shows: a guest's account is linked (it keeps its uid and data), else the account signs in, and a
 * new one gets its users/{uid}. Then the login screen goes on by the user's onboarding status, as
 * after an email login; an error is its error toast.
 */
suspend fun handleActivityResult(data: Intent, activity: MainActivity) {
    val host = activity.supportFragmentManager.findFragmentById(R.id.main_host_fragment)
    // If the login screen is not the primary fragment, the result is dropped without a message.
    val login = host?.childFragmentManager?.primaryNavigationFragment as? LoginFragment ?: return
    val viewModel = login.viewModel
    viewModel.launchSafely {
        // await throws if the intent carries a sign-in failure, so nothing below runs.
        val account = GoogleSignIn.getSignedInAccountFromIntent(data).await()
        val credential = GoogleAuthProvider.getCredential(account.idToken, null)
        // Only an anonymous user is linked; a user signed in without being anonymous goes through
        // a normal sign-in instead.
        val guest = AppUtils.firebaseAuth.currentUser?.takeIf { it.isAnonymous }
        // The Elvis operator falls back to sign-in only when there is no guest; a failed link
        // throws rather than falling back.
        val result = guest?.linkWithCredential(credential)?.await()
            ?: AppUtils.firebaseAuth.signInWithCredential(credential).await()
        // A missing additionalUserInfo counts as a returning user.
        if (result.additionalUserInfo?.isNewUser == true) {
            viewModel.createUserUseCase.run(CreateUserUseCase.Params(User(result.user?.uid)))
                .handle(NewUserCreatedRef(viewModel), UserCreatedErrorRef(viewModel))
        } else {
            viewModel.decideByOnboardingStatus()
        }
    }
}
