package com.calbevan.startsolids

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The build links the app's resources and Robolectric finds them (test_config.properties). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BuildSmokeTest {
    @Test
    fun appPackage() {
        assertEquals("com.calbevan.startsolids", RuntimeEnvironment.getApplication().packageName)
    }
}
