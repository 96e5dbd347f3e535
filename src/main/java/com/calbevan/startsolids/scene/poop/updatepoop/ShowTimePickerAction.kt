/*
 * Click action for the time row: it puts the chosen time on timePickerEvent, which
 * UpdatePoopFragment observes to open the time picker.
 */
package com.calbevan.startsolids.scene.poop.updatepoop

import app.util.SingleUseValue
import util.AppUtils

class ShowTimePickerAction(private val model: UpdatePoopViewModel) : () -> Unit {
    override fun invoke() {
        // Posts the current hour and minute once; requires selectedDateTime to be set.
        model.timePickerEvent.value = SingleUseValue(
            AppUtils.toHourMinute(
                model.selectedDateTime!!,
            ),
        )
    }
}
