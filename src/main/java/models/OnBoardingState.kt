package models

import enums.OnBoardingStatus

/**
 * What the onboarding wizard shows: the current step's status, whether Continue is enabled, and
 * the progress counts (null until the user's saved step is known).
 */
data class OnBoardingState(
    val status: OnBoardingStatus,
    val canContinue: Boolean,
    val currentStep: Int? = null,
    val totalSteps: Int? = null,
)
