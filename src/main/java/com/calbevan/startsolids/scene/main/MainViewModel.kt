/*
 * Passes the application and event logger to BaseAndroidViewModel and adds no members of its own.
 */
package com.calbevan.startsolids.scene.main

import android.app.Application
import app.analytics.EventLogger
import app.base.BaseAndroidViewModel

class MainViewModel(
    application: Application,
    analytics: EventLogger,
) : BaseAndroidViewModel(application, analytics) {

}
