/*
 * Keeps the bottom navigation bar in step with the current destination.
 */
package com.calbevan.startsolids.scene.main

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.calbevan.startsolids.R

/** Shows the bottom navigation unless the destination's arguments say to hide it. */
class DestinationListener(private val activity: MainActivity) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        val key = activity.getString(R.string.arg_show_bottom_navigation)
        // Example: arguments with this key set to false hide the bar, while null arguments or a
        // missing key leave it shown.
        activity.binder.navigation.isVisible = arguments?.getBoolean(key, true) ?: true
    }
}
