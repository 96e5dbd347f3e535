/*
 * Shows the update-sleep screen for an event passed in the navigation arguments. It turns
 * view-model requests into date and time pickers and keeps the like-status toggle group and the
 * date and time buttons in step with the view model. initialize copies the event into
 * selectedEvent and its start millis into dateTime. onViewReady then wires observers that open a
 * picker when dateEvent or timeEvent carries a value, and it feeds a confirmed time back through
 * setTime.
 */
package com.calbevan.startsolids.scene.sleep.updateSleep

import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import com.google.android.material.button.MaterialButton
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.calbevan.startsolids.R
import com.calbevan.startsolids.internal.extension.FunctionObserver
import app.databinding.ButtonGroupBinding
import datepicker.DatePickerHelper
import util.AppUtils
import app.model.LikeStatus
import toolbar.setBackButton
import toolbar.setTitle
import app.ui.sleep.UpdateSleepBaseFragment
import app.ui.sleep.UpdateSleepFragmentArgs

class UpdateSleepFragment : UpdateSleepBaseFragment<UpdateSleepViewModel, ButtonGroupBinding>(
    R.layout.fragment_add_update_sleep
) {

    private val navArgs: UpdateSleepFragmentArgs by navArgs()

    private lateinit var datePickerHelper: DatePickerHelper

    override fun onInitialize() {
        viewModel.logScreen("update_sleep_screen")
    }

    override fun initialize() {
        onInitialize()
        // The helper is lateinit, and the date observer in onViewReady uses it, so this assignment
        // must come first.
        datePickerHelper = DatePickerHelper(requireContext())
        setBackButton()
        setTitle(getString(R.string.update_sleep_title))
        viewModel.selectedEvent.value = navArgs.sleepEvent
        // Only the start millis seed dateTime. If the event or its start is null, dateTime becomes
        // null.
        viewModel.dateTime =
            viewModel.selectedEvent.value?.dateTimeLong?.let(AppUtils::toLocalDateTime)
    }


    override fun onViewReady() {

        viewModel.dateEvent.observe(viewLifecycleOwner, FunctionObserver {
            // Launch calendar
            val (minDate, maxDate) = it?.consume() ?: return@FunctionObserver
            datePickerHelper.minDate = minDate
            datePickerHelper.maxDate = maxDate
            datePickerHelper.show(viewModel, null)
        })
        viewModel.timeEvent.observe(viewLifecycleOwner, FunctionObserver {
            val timeUnits = it?.consume() ?: return@FunctionObserver
            val (hour, minute) = timeUnits
            // Opens in 24-hour mode at the hour and minute the event carried, so (21, 30) opens at
            // 21:30.
            val materialTimePicker = MaterialTimePicker.Builder()
                .setTimeFormat(TimeFormat.CLOCK_24H)
                .setHour(hour)
                .setMinute(minute)
                .build()
            materialTimePicker.show(requireActivity().supportFragmentManager, "fragmentTag")
            // Only the positive button writes back, so dismissing the picker leaves the view
            // model's time as it was.
            materialTimePicker.addOnPositiveButtonClickListener {
                viewModel.setTime(
                    materialTimePicker.hour,
                    materialTimePicker.minute
                )
            }
        })
        viewModel.buttonState.observe(viewLifecycleOwner, Observer {
            when (it) {
                LikeStatus.LIKED -> {
                    // Checks the button only when it isn't already the group's checked one, so a
                    // repeated status leaves the group untouched.
                    if (R.id.btnLiked != decorator.binding.toggleGroup.checkedButtonId) {
                        val btnLiked =
                            decorator.binding.toggleGroup.findViewById<MaterialButton>(R.id.btnLiked)
                        // If findViewById finds no such button, the safe call does nothing.
                        btnLiked?.isChecked = true
                    }
                }
                LikeStatus.DISLIKED -> {
                    if (R.id.btnDisLiked != decorator.binding.toggleGroup.checkedButtonId) {
                        val btnDisLiked =
                            decorator.binding.toggleGroup.findViewById<MaterialButton>(R.id.btnDisLiked)
                        btnDisLiked?.isChecked = true
                    }
                }
                LikeStatus.ALLERGIC -> {
                    if (R.id.btnAllergic != decorator.binding.toggleGroup.checkedButtonId) {
                        val btnAllergic =
                            decorator.binding.toggleGroup.findViewById<MaterialButton>(R.id.btnAllergic)
                        btnAllergic?.isChecked = true
                    }
                }
                else -> {
                    // No status: the selection stays unchanged
                }
            }
        })
        // The date and time buttons show the event's date and time and ask for their pickers.
        val dateButton = binder.root.requireViewById<MaterialButton>(R.id.dateButton)
        val timeButton = binder.root.requireViewById<MaterialButton>(R.id.timeButton)
        dateButton.setOnClickListener { viewModel.onDateClicked() }
        timeButton.setOnClickListener { viewModel.onTimeClicked() }
        // Null values are skipped, so the buttons keep their earlier text until a date-time
        // arrives.
        viewModel.shownDateTime.observe(viewLifecycleOwner) { dateTime ->
            dateTime ?: return@observe
            dateButton.text = AppUtils.formatDate(dateTime.toLocalDate())
            timeButton.text = AppUtils.formatTime(dateTime)
        }
    }
}
