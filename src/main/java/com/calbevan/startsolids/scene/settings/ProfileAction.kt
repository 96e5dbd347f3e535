/*
 * Navigates straight to the profile destination through the fragment's NavController, with no
 * analytics event and no view model state.
 */
package com.calbevan.startsolids.scene.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.calbevan.startsolids.R

class ProfileAction(private val fragment: SettingsFragment) : () -> Unit {

    override
    fun invoke() {
        fragment.findNavController().navigate(ActionOnlyNavDirections(R.id.action_to_profile))
    }
}
