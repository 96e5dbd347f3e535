package com.calbevan.startsolids.scene.food.addfood

import app.addfood.ui.FailureHandlerRef
import app.addfood.ui.FoodSavedCallback
import app.analytics.EventLogger
import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calbevan.startsolids.R
import com.calbevan.startsolids.data.model.FoodEvent
import com.calbevan.startsolids.scene.foodsearch.FoodItem
import foodsearch.ui.ButtonType
import app.util.SingleUseValue
import event.SaveFoodEventUseCase
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.launch
import app.model.LikeStatus
import ui.theme.Colors
import uimodel.InputField
import plan.PlanData
import app.food.usecase.GetFoodListUseCase
import util.AppUtils
import app.viewmodel.DateSelectionViewModel

/**
 * Used to deliver the data to the [AddFoodFragment].
 * After the user enters their input and the save button is clicked, the food event is saved.
 *
 * @param addFoodUseCase The use case for saving the food event
 * @param application Provides access to all the information about the application
 * @param logEventUseCase Used for logging analytics events
 */
class AddFoodViewModel(
    private val addFoodUseCase: SaveFoodEventUseCase,
    val foodRepository: GetFoodListUseCase,
    application: Application,
    logEventUseCase: EventLogger,
) : DateSelectionViewModel(
    application,
    logEventUseCase,
) {

    val searchQuery = mutableStateOf("")
    /**
     * Filled by loadFoodOptions; selectFood searches only this list.
     */
    val foodOptions: MutableList<FoodItem> = mutableListOf()
    val foodSearchState = mutableStateOf<List<FoodItem>>(emptyList())
    val selectedFood = mutableStateOf<FoodItem?>(null)

    /**
     * Checks run in order: a food must be selected, then a valid reaction. Each failure shows one
     * message and nothing is saved.
     */
    val saveAction = PlanData(R.string.add_food_title) {
        val itemExists = selectedFood.value != null
        if (!itemExists) {
            showText(R.string.food_not_selected)
        } else {
            // A null or INVALID reaction blocks saving; saveFood relies on this when it reads
            // groupType.value with !!.
            if ((groupType.value == null) || (groupType.value == LikeStatus.INVALID)) {
                showText(R.string.reaction_not_selected)
            } else {
                viewModelScope.launch {
                    saveFood()
                }
            }
        }
    }
    /**
     * Starts as UNDEFINED until a reaction is picked.
     */
    private val reactionField = MutableLiveData(ButtonType.UNDEFINED)
    private val dateField: MutableLiveData<InputField>
    private val timeField: MutableLiveData<InputField>

    /**
     * Runs when the save button is clicked. The date, time, and food are saved as a food event.
     */
    private suspend fun saveFood() {
        val item = selectedFood.value
        // Without a key nothing is logged or saved.
        val key = item?.key ?: return // Drop out if invalid food

        val parameters = mapOf(
            "food_name" to key,
            "food_reaction" to groupType.value!!.key,
        )
        // Logged before saving, so the event is recorded even if the save fails.
        logEventUseCase.analytics.logEvent(
            "food_added",
            parameters,
        )
        val dayOfMonth = selectedDateTime?.dayOfMonth
        // Throws if no date and time has been selected.
        val time: Long = AppUtils.toEpochMillis(selectedDateTime!!)

        // customFood is true only for FoodItem.Custom.
        val foodEvent = FoodEvent(
            id = "1",
            dateTimeLong = time,
            food = key,
            foodDisplayName = item.name,
            reaction = groupType.value!!,
            customFood = selectedFood.value is FoodItem.Custom,
        )
        val params = SaveFoodEventUseCase.Params(foodEvent)
        val result = addFoodUseCase.run(params)
        // Both outcomes are handled by objects bound to this ViewModel.
        result.handle(FoodSavedCallback(this), FailureHandlerRef(this))
    }

    /**
     * Called when the food event is saved: the screen closes.
     */
    fun onFoodSaved() {
        navigateUp()
    }

    /**
     * The search query is always cleared. If key is null or matches nothing, the previous
     * selection stays.
     */
    fun selectFood(key: String?) {
        searchQuery.value = ""
        val item = foodOptions.firstOrNull { it.key == key }
        if (item != null) {
            selectedFood.value = item
        }
    }

    override fun getDateDisplay(): MutableLiveData<InputField> = dateField
    override fun getTimeDisplay(): MutableLiveData<InputField> = timeField
    override fun getGroupTypeState(): MutableLiveData<ButtonType> = reactionField

    init {
        // Shows today's date at first; a click starts loadDateRange.
        dateField = MutableLiveData(
            InputField(
                label = resolveString(R.string.common_date),
                text = AppUtils.formatDate(LocalDate.now()),
                iconStartResource = R.drawable.ic_icons_calendar_filled,
                color = Colors.calendarIconColor,
            ) {
                loadDateRange()
            },
        )
        timeField = MutableLiveData(
            InputField(
                label = resolveString(R.string.common_time),
                text = AppUtils.formatTime(LocalDateTime.now()),
                iconStartResource = R.drawable.ic_icons_clock_filled,
                color = Colors.clockIconColor,
            ) {
                // Each click posts a new SingleUseValue, so the fragment opens the time picker
                // once per click.
                timeRange.value = SingleUseValue(AppUtils.toHourMinute(selectedDateTime!!))
            },
        )
    }
}
