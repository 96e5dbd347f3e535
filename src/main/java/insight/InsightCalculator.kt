package insight

/**
 * The insight source the onboarding view model is given; the insight for the recorded poop event
 * is chosen by OnBoardingViewModel.onPoopEventRecorded.
 */
class InsightCalculator
