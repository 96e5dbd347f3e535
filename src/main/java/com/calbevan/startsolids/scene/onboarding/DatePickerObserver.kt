/*
 * Turns a posted date range into a date picker dialog.
 */
package com.calbevan.startsolids.scene.onboarding

import androidx.lifecycle.Observer
import app.util.SingleUseValue
import dialog.DatePickerDialogFragment

/** Opens the date picker for the range the view model posts (birth date or poop date). */
class DatePickerObserver(private val fragment: OnBoardingFragment) : Observer<SingleUseValue<Pair<Long, Long>?>> {
    override fun onChanged(value: SingleUseValue<Pair<Long, Long>?>) {
        // A consumed or null range shows nothing; the bounds go to newInstance in pair order,
        // under one fixed tag.
        value.consume()?.let { (bound1, bound2) ->
            DatePickerDialogFragment.newInstance(bound1, bound2)
                .show(fragment.childFragmentManager, DatePickerDialogFragment.TAG)
        }
    }
}
