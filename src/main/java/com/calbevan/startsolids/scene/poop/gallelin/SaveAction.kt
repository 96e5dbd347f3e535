package com.calbevan.startsolids.scene.poop.gallelin

/**
 * Adapts model.onDateClicked() to a () -> Unit so it can be a SummaryItem action.
 */
class SaveAction(private val model: GalleLinViewModel) : () -> Unit {
    override fun invoke() {
        model.onDateClicked()
    }
}
