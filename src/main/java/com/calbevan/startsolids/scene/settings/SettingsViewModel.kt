package com.calbevan.startsolids.scene.settings

import app.analytics.EventLogger
import android.app.Application
import app.base.BaseAndroidViewModel
import com.google.firebase.auth.FirebaseAuth

class SettingsViewModel(auth: FirebaseAuth, analytics: EventLogger, application: Application) :
    BaseAndroidViewModel(application, analytics) {

    /**
     * Computed once at construction and true when there is no current user or it is not anonymous.
     */
    val isLoggedIn: Boolean = !(auth.currentUser?.isAnonymous ?: false)
}
