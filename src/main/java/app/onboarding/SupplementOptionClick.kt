package app.onboarding

import models.OnBoardingAnswer

// Toggles the selection state of a single answer.
class SupplementOptionClick(
    val onSelected: (String, Boolean) -> Unit,
    val option: OnBoardingAnswer,
    val isSelected: Boolean
) : () -> Unit {
    /**
     * Sends the inverse of the captured state, so true becomes false.
     */
    override fun invoke() {
        onSelected(option.key, !isSelected)
    }
}
