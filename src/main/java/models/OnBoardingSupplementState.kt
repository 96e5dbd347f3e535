package models

/** The supplement step: its texts (no title), the supplements offered and which keys are checked. */
data class OnBoardingSupplementState(
    val title: String?,
    val subTitle: String,
    val reasonItemList: List<OnBoardingAnswer>,
    val reasonsChecked: Map<String, Boolean>,
)
