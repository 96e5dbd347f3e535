/*
 * Runs the screen that edits one poop event. setupView installs the Compose content, seeds the
 * view model from the navigation argument and sets up the toolbar. observeEvents turns the view
 * model's picker events into dialogs. The view model holds all form state: eventLiveData drives
 * every row, and selectedDateTime is the moment the pickers open at and the save stores. The date
 * picker reports back to the view model directly as its listener, while the time picker reports
 * through an OnTimeSelectedLambda built on this fragment.
 */
package com.calbevan.startsolids.scene.poop.updatepoop

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavArgsLazy
import com.calbevan.startsolids.R
import com.calbevan.startsolids.internal.extension.showTimePicker
import app.databinding.ComposeViewBinding
import app.util.SingleUseValue
import datepicker.DatePickerHelper
import poop.BaseFragment
import updatepoop.OnTimeSelectedLambda
import updatepoop.UpdatePoopContent
import poop.UpdatePoopFragmentArgs
import toolbar.setToolbarTitle
import toolbar.setupToolbar
import util.AppUtils
import java.time.LocalDateTime

class UpdatePoopFragment :
    BaseFragment<UpdatePoopViewModel, ComposeViewBinding>(R.layout.compose_common) {

    /**
     * Arguments are read lazily on first access; throws IllegalStateException if the fragment was
     * created without an arguments bundle.
     */
    private val navArgs by NavArgsLazy(UpdatePoopFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    /**
     * Created in setupView and read by onDatePickerEvent, so a date picker event handled before
     * setupView would throw for an uninitialized lateinit property.
     */
    private lateinit var datePickerHelper: DatePickerHelper

    companion object {
        /**
         * Composed inside setupView's setContent; the Surface fills the compose view, and
         * UpdatePoopContent receives both the view model and this fragment.
         */
        @Composable
        fun ScreenContent(fragment: UpdatePoopFragment, model: UpdatePoopViewModel) {
            Surface(
                modifier = Modifier.fillMaxSize(),
            ) {
                UpdatePoopContent(model, fragment)
            }
        }
    }

    override fun trackScreen() {
        viewModel.logScreen("update_poop_screen")
    }

    override fun setupView() {
        trackScreen()
        datePickerHelper = DatePickerHelper(requireContext())
        binding.composeView.setContent {
            ScreenContent(
                fragment = this,
                model = viewModel,
            )
        }
        // The apply block runs before the value is published, so selectedDateTime is already set
        // when the mapped LiveData emit. If dateTimeLong is null, selectedDateTime is now, as the
        // date and time rows show.
        viewModel.eventLiveData.value = navArgs.poopEvent.apply {
            viewModel.selectedDateTime = dateTimeLong?.let {
                AppUtils.toLocalDateTime(it)
            } ?: LocalDateTime.now()
        }
        setupToolbar()
        setToolbarTitle(getString(R.string.add_poop_title))
    }

    override fun observeEvents() {
        // LiveData gives its latest value to each new observer, so after the view is recreated a
        // handler sees the last event again and acts only if consume() still yields it.
        viewModel.datePickerEvent.observe(viewLifecycleOwner, ::onDatePickerEvent)
        viewModel.timePickerEvent.observe(viewLifecycleOwner, ::onTimePickerEvent)
    }

    private fun onTimePickerEvent(singleUseValue: SingleUseValue<Pair<Int, Int>?>?) {
        // The picker opens only when consume() yields a value, so a null event or null payload
        // does nothing.
        singleUseValue?.consume()?.let {
            requireContext().showTimePicker(
                hour = it.first,
                min = it.second,
                callback = OnTimeSelectedLambda(this),
            )
        }
    }

    private fun onDatePickerEvent(event: SingleUseValue<Pair<Long, Long>?>?) {
        event?.consume()?.let {
            // The pair is (min, max); both bounds are set before show() so they apply to this
            // opening.
            datePickerHelper.setMinDate(it.first)
            datePickerHelper.setMaxDate(it.second)
            // A null selectedDateTime is passed through to show() as a null date.
            val selectedDate = viewModel.selectedDateTime?.toLocalDate()
            // The view model is the listener, so the picked date returns through its
            // onDateSelected, which keeps the current time of day. With a null date the helper
            // opens at maxDate, or at today when maxDate is 0.
            datePickerHelper.show(viewModel, selectedDate)
        }
    }
}
