package app.onboarding

import models.OnBoardingAnswer

// Toggles the selection state of a single answer.
class ReasonOptionClick(
    val onSelected: (String, Boolean) -> Unit,
    val option: OnBoardingAnswer,
    val isSelected: Boolean
) : () -> Unit {
    /**
     * Sends the inverse of the captured state, so false becomes true.
     */
    override fun invoke() {
        onSelected(option.key, !isSelected)
    }
}
