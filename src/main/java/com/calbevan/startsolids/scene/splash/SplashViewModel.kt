package com.calbevan.startsolids.scene.splash

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.data.firebase.UserRemoteDataSource
import com.google.firebase.auth.FirebaseAuth

/**
 * The splash screen's view model, as the view model component builds it. No screen uses it.
 */
class SplashViewModel(
    application: Application,
    firebaseAuth: FirebaseAuth,
    userRemoteDataSource: UserRemoteDataSource
) : AndroidViewModel(application)
