package models

/** One selectable answer of an onboarding question: the key saved to the user and its label. */
data class OnBoardingAnswer(
    val key: String,
    val label: String,
)
