/*
 * Holds the editable state of one food event and saves it. eventData is the source: the title,
 * date, time and reaction fields are derived from it, and the base DateSelectionViewModel reaches
 * the three input fields through the overridden getters. Tapping the time field posts the current
 * selectedDateTime's hour and minute into timeRange for the fragment's picker. The update button
 * launches saveFood, which logs an analytics event and builds a FoodEvent from the stored id, food
 * and display name plus selectedDateTime and groupType. It then runs the use case and passes
 * success or failure to references built on this view model.
 */
package com.calbevan.startsolids.scene.food.updatefood

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.analytics.EventLogger
import app.scene.updatefood.HandleFailureReference
import app.scene.updatefood.OnFoodSavedReference
import app.util.SingleUseValue
import app.viewmodel.DateSelectionViewModel
import com.calbevan.startsolids.R
import com.calbevan.startsolids.data.model.FoodEvent
import uimodel.InputField
import plan.PlanData
import dagger.hilt.android.lifecycle.HiltViewModel
import foodsearch.ui.ButtonType
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.model.LikeStatus
import ui.theme.Colors
import event.UpdateFoodEventUseCase
import util.AppUtils

@HiltViewModel
class UpdateFoodViewModel @Inject constructor(
    val updateFoodEventUseCase: UpdateFoodEventUseCase,
    analytics: EventLogger,
    application: Application,
) : DateSelectionViewModel(
    application = application,
    logEventUseCase = analytics,
) {

    val eventData = MutableLiveData<FoodEvent>()

    /**
     * A resource id of 0 means no string was found, and the mapping then falls back to the event's
     * display name.
     */
    val foodTitle = eventData.map { foodEvent: FoodEvent ->
        val food = foodEvent.food
        // A custom food has no string of its own: its event carries the name it was given.
        AppUtils.getStringResource(application, food).takeIf { it != 0 }?.let(application::getString) ?: foodEvent.foodDisplayName
    }

    private val dateDisplay: MutableLiveData<InputField> = eventData.mapMutable { foodEvent: FoodEvent ->
        val stringRes = resolveString(
            R.string.common_date
        )
        // Assumes the event has a timestamp; the !! fails for one without dateTimeLong.
        val date = foodEvent.dateTimeLong?.let { AppUtils.toLocalDate(it) }!!
        val value = AppUtils.formatDate(date)
        val iconRes = R.drawable.ic_icons_calendar_filled
        val iconColor = Colors.calendarIconColor
        // Tapping the date field calls the base class's loadDateRange; the fragment shows the
        // picker when dateRange emits.
        val overrideInteraction: () -> Unit = { loadDateRange() }
        InputField(
            label = stringRes,
            text = value,
            iconStartResource = iconRes,
            color = iconColor,
            onClick = overrideInteraction
        )
    }

    private val timeDisplay: MutableLiveData<InputField> = eventData.mapMutable { foodEvent: FoodEvent ->
        val stringRes = resolveString(
            R.string.common_time
        )
        val time = foodEvent.dateTimeLong?.let { AppUtils.toLocalDateTime(it) }!!
        val value = AppUtils.formatTime(time)
        val iconRes = R.drawable.ic_icons_clock_filled
        val iconColor = Colors.clockIconColor
        // Reads selectedDateTime when tapped, not the stored time, so the picker reopens at the
        // last chosen value. It relies on the fragment having set selectedDateTime.
        val overrideInteraction: () -> Unit = {
            val hourMinute = AppUtils.toHourMinute(selectedDateTime!!)
            timeRange.value = SingleUseValue(hourMinute)
        }
        InputField(
            label = stringRes,
            text = value,
            iconStartResource = iconRes,
            color = iconColor,
            onClick = overrideInteraction
        )
    }

    /**
     * The fragment also writes this directly; the base class reaches it through getGroupTypeState.
     */
    val reactionData: MutableLiveData<ButtonType> = eventData.mapMutable { foodEvent: FoodEvent ->
        AppUtils.buttonTypeFor(foodEvent.reaction)
    }

    /**
     * These getters give DateSelectionViewModel the mutable fields it reads and writes back into.
     */
    override fun getDateDisplay(): MutableLiveData<InputField> = dateDisplay
    override fun getTimeDisplay(): MutableLiveData<InputField> = timeDisplay
    override fun getGroupTypeState(): MutableLiveData<ButtonType> = reactionData

    /**
     * Called when the food event is saved: the screen closes.
     */
    fun onFoodSaved() {
        navigateUp()
    }

    /**
     * The save runs in viewModelScope, so it is cancelled if the view model is cleared.
     */
    val updateButton = PlanData(
        label = R.string.update_button,
        onContinue = {
            viewModelScope.launch { saveFood(this@UpdateFoodViewModel) }
        }
    )

    private suspend fun saveFood(model: UpdateFoodViewModel) {
        // The analytics parameters use the stored food key and the reaction currently selected.
        val eventParams = mapOf(
            "food_name" to model.eventData.value!!.food,
            "food_reaction" to model.groupType.value!!.key,
        )
        model.logEventUseCase.analytics.logEvent("food_updated", eventParams)

        val foodId = model.eventData.value!!.id
        // The date and time chosen on screen replace the stored dateTimeLong, converted back to
        // epoch millis.
        val dateTimeLong = AppUtils.toEpochMillis(model.selectedDateTime!!)
        val foodName = model.eventData.value!!.food
        val foodDisplayName = model.eventData.value!!.foodDisplayName
        // Saves the reaction picked on this screen (the fragment starts groupType at the stored one).
        val reaction = model.groupType.value ?: LikeStatus.INVALID

        // Only the timestamp and reaction come from the screen; the id, food key and display name
        // are copied from the loaded event.
        val params = UpdateFoodEventUseCase.Params(
            FoodEvent(
                id = foodId,
                dateTimeLong = dateTimeLong,
                food = foodName,
                foodDisplayName = foodDisplayName,
                reaction = reaction)
        )
        // run's result is handled with a success reference and a failure reference, both built on
        // this view model.
        model.updateFoodEventUseCase.run(params).handle(OnFoodSavedReference(model), HandleFailureReference(model))
    }
}

/**
 * Like LiveData.map, but typed MutableLiveData, so DateSelectionViewModel can write the picked date,
 * time or reaction back into it.
 */
private fun <X, Y> LiveData<X>.mapMutable(transform: (X) -> Y): MutableLiveData<Y> =
    MediatorLiveData<Y>().apply { addSource(this@mapMutable) { value = transform(it) } }
