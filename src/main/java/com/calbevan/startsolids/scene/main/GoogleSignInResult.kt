package com.calbevan.startsolids.scene.main

import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.firebase.auth.GoogleAuthProvider
import kotlinx.coroutines.tasks.await
import util.AppUtils

/** Signs the Google account of a sign-in result in to Firebase. */
suspend fun handleActivityResult(data: Intent, activity: MainActivity) {
    val account = GoogleSignIn.getSignedInAccountFromIntent(data).await()
    AppUtils.firebaseAuth.signInWithCredential(GoogleAuthProvider.getCredential(account.idToken, null)).await()
}
