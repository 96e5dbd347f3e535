package com.calbevan.startsolids.scene.poop.updatepoop

/**
 * Adapts model.onDateClicked() to a () -> Unit so it can be a SummaryItem action.
 */
class ShowDatePickerAction(private val model: UpdatePoopViewModel) : () -> Unit {
    override fun invoke() {
        model.onDateClicked()
    }
}
