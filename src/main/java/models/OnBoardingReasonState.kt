package models

/** The reason step: its texts, the answers offered and which answer keys are checked. */
data class OnBoardingReasonState(
    val title: String,
    val subTitle: String,
    val reasonItemList: List<OnBoardingAnswer>,
    val reasonsChecked: Map<String, Boolean>,
)
