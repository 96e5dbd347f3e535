/*
 * Checks that the app boots from its manifest. The manifest's application class is used, and the
 * launcher activity shows a bottom bar with the four tabs in order. With no one signed in, the nav
 * host starts at login with that bar hidden.
 */
package com.calbevan.startsolids

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.calbevan.startsolids.application.SafelyApp
import com.calbevan.startsolids.scene.main.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun appStartsFromItsManifestWithBottomNavigationOverTheNavHost() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is SafelyApp)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        // Runs the work posted during start-up so the nav graph has chosen its first destination.
        shadowOf(Looper.getMainLooper()).idle()

        val bar = activity.requireViewById<BottomNavigationView>(R.id.main_bottom_nav)
        // Titles are taken in menu order, so a reordered menu fails too.
        val tabs = (0 until bar.menu.size()).map { bar.menu.getItem(it).title.toString() }
        assertEquals(listOf("Tracker", "Foods", "Recipes", "Settings"), tabs)
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_host_fragment) as NavHostFragment
        // No one is signed in, so the graph starts at login, whose arguments hide the bar.
        assertEquals(R.id.loginFragment, host.navController.currentDestination?.id)
        assertFalse(bar.isShown)
    }
}
