package com.calbevan.startsolids.scene.settings

import app.analytics.EventLogger
import android.app.Application
import app.base.BaseAndroidViewModel
import com.google.firebase.auth.FirebaseAuth

class SettingsViewModel(auth: FirebaseAuth, analytics: EventLogger, application: Application) :
    BaseAndroidViewModel(application, analytics) {

    /**
     * Computed once at construction and true when f is null or K() is false.
     */
    val isGuest: Boolean = !(auth.f?.K() ?: false)
}
