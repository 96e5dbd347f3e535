/*
 * Shows the add-poop form in Compose and opens the date and time pickers its view model asks for.
 * onViewCreated sets up tracking, the date helper, the content and the toolbar, and seeds
 * selectedDateTime. observeViewModel turns the view model's single-use selection events into
 * dialogs.
 */
package com.calbevan.startsolids.scene.poop.addpoop

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.calbevan.startsolids.R
import app.databinding.ComposeViewBinding
import addpoop.AddPoopContent
import screen.BaseFormFragment
import addpoop.PickerChangeHandler
import datepicker.DatePickerHelper
import toolbar.setNavigateBack
import toolbar.setTitle
import com.calbevan.startsolids.internal.extension.showTimePicker
import java.time.LocalDateTime

/**
 * Form screen for logging a poop event; AddPoopContent draws the form itself.
 */
class AddPoopFragment : BaseFormFragment<AddPoopViewModel, ComposeViewBinding>(R.layout.compose_common) {
    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var datePickerHelper: DatePickerHelper

    companion object {
        const val REQUEST_CODE = 0

        @Composable
        fun Content(
            fragment: AddPoopFragment,
            model: AddPoopViewModel
        ) {
            // AddPoopContent returns a composable, which is invoked at once inside the full-size
            // surface.
            Surface(modifier = Modifier.fillMaxSize()) {
                AddPoopContent(
                    vm = model,
                    f = fragment
                )()
            }
        }
    }

    override fun onViewCreated() {
        trackScreen()
        // A new helper for each view, tied to this view's context.
        datePickerHelper = DatePickerHelper(requireContext())
        binding.composeView.setContent { Content(this, this.viewModel) }
        setNavigateBack()
        setTitle(getString(R.string.add_poop_title))
        // timeField's click handler dereferences selectedDateTime with !!, so it must be set
        // before the user can tap the time field.
        viewModel.selectedDateTime= LocalDateTime.now()
    }

    override fun trackScreen() = viewModel.logAnalytics("add_poop_screen")

    /**
     * The observers use viewLifecycleOwner, so they stop with the view and are added afresh for
     * each new one.
     */
    override fun observeViewModel() {
        // consume() may yield null, and then no picker is configured.
        viewModel.dateSelectionEvent.observe(viewLifecycleOwner) { event ->
            event?.consume()?.let { pair ->
                datePickerHelper.setMinDate(pair.first)
                datePickerHelper.setMaxDate(pair.second)
                // The pair's first value is the start date and its second the end date, both set
                // before binding.
                datePickerHelper.show(viewModel, null)
            }
        }
        // A null event or a consumed value opens no picker.
        viewModel.timeSelectionEvent.observe(viewLifecycleOwner) { eventValue ->
            eventValue?.consume()?.let {
                // The picked time goes to PickerChangeHandler, which is built around this
                // fragment.
                val (hour, minute) = it
                // Hour and minute are converted to Int for the picker.
                requireContext().showTimePicker(hour.toInt(), minute.toInt(), PickerChangeHandler(this@AddPoopFragment))
            }
        }
    }
}
