/*
 * Moves onboarding on to the tracker when the view model posts an insight.
 */
package com.calbevan.startsolids.scene.onboarding

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import app.util.SingleUseValue
import com.calbevan.startsolids.R
import com.calbevan.startsolids.data.enums.InsightType

/**
 * The insight arrives once onboarding is finished (last step saved, or skipped): goes on to the
 * tracker, leaving onboarding off the back stack.
 */
class InsightObserver(private val fragment: OnBoardingFragment) : Observer<SingleUseValue<InsightType>> {
    override fun onChanged(value: SingleUseValue<InsightType>) {
        // The insight's value is not read; a consumed value returns here, so one insight navigates
        // only once.
        value.consume() ?: return
        // Popping to onBoardingFragment inclusively clears it and everything above it, so Back
        // from the tracker does not return to onboarding.
        fragment.findNavController().navigate(
            R.id.action_global_to_tracker,
            null,
            navOptions { popUpTo(R.id.onBoardingFragment) { inclusive = true } }
        )
    }
}
