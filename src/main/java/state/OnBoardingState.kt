package state

/** What the onboarding nav row shows: a Previous button, Done instead of Next, and whether they are enabled. */
data class OnBoardingState(
    val showPrevious: Boolean,
    val showDone: Boolean,
    val nextEnabled: Boolean,
)
