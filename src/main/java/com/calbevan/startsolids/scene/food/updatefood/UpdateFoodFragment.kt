/*
 * Hosts the screen for editing an already logged food event: it fills the view model from the
 * navigation argument, renders the Compose content and opens date and time pickers when the view
 * model asks for them. initialize seeds eventData, which the view model maps into its title, date,
 * time and reaction fields. It then sets selectedDateTime and the reaction state from the same
 * event. Picker requests arrive through dateRange and timeRange, and the observers act only on
 * what consume() returns.
 */
package com.calbevan.startsolids.scene.food.updatefood

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.fragment.navArgs
import app.databinding.ComposeHostBinding
import app.scene.updatefood.HiltUpdateFoodFragment
import app.scene.updatefood.UpdateFoodContent
import app.scene.updatefood.UpdateFoodFragmentArgs
import app.scene.updatefood.UpdateFoodInputHandler
import com.calbevan.startsolids.R
import com.calbevan.startsolids.internal.extension.showTimePicker
import dagger.hilt.android.AndroidEntryPoint
import datepicker.DatePickerHelper
import util.AppUtils

@AndroidEntryPoint
class UpdateFoodFragment :
    HiltUpdateFoodFragment<UpdateFoodViewModel, ComposeHostBinding>(
        R.layout.fragment_add_food,
    ) {

    lateinit var datePickerHelper: DatePickerHelper

    private val navArgs: UpdateFoodFragmentArgs by navArgs()

    @Composable
    private fun screenContent(
        model: UpdateFoodViewModel,
    ) {
        Surface(
            modifier = Modifier.fillMaxSize(),
        ) {
            UpdateFoodContent(
                model = model,
                fragment = this@UpdateFoodFragment
            )
        }
    }

    override fun initialize() {
        onInitialize()
        // The dateRange observer calls this helper, so it must be set before a date request is
        // delivered.
        datePickerHelper = DatePickerHelper(requireContext())
        decorator.binding.composeView.setContent {
            screenContent(viewModel)
        }
        // Setting the event feeds every field the view model derives from eventData.
        viewModel.eventData.value = navArgs.foodEvent
        // Starts the editable date-time from the stored millis, in the device's zone as the time
        // row shows it; stays null if the event has no timestamp.
        viewModel.selectedDateTime = viewModel.eventData.value?.dateTimeLong?.let { AppUtils.toLocalDateTime(it) }
        val reaction = navArgs.foodEvent.reaction
        // The reaction is also written straight into reactionData, alongside its mapped value.
        viewModel.reactionData.value = AppUtils.buttonTypeFor(reaction)
        // groupType holds the LikeStatus that saveFood writes, so the save keeps the stored
        // reaction unless the user picks another.
        viewModel.groupType.value = reaction
    }

    override fun onInitialize() {
        viewModel.logAnalytics("update_food_screen")
    }

    override fun onViewReady() {
        viewModel.dateRange.observe(viewLifecycleOwner) {
            it?.consume()?.let {
                // The pair's first and second bound the dates the picker allows.
                datePickerHelper.setStartInMillis(it.first)
                datePickerHelper.setEndInMillis(it.second)
                datePickerHelper.showBetweenBounds(viewModel, null)
            }
        }
        viewModel.timeRange.observe(viewLifecycleOwner) {
            it?.consume()?.let {
                // The pair's two parts, built from selectedDateTime in the view model, become the
                // picker's starting hour and minute.
                val hour = it.first.toInt()
                val minute = it.second.toInt()
                showTimePicker(
                    context = requireContext(),
                    initialHour = hour,
                    initialMinute = minute,
                    inputHandler = UpdateFoodInputHandler(this),
                )
            }
        }
    }
}
