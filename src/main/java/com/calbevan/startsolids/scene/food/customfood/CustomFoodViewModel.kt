/*
 * Holds the custom food screen's state and its save action. foodName is Compose state shared with
 * the fragment's text field. The saveButton handler checks the name, then launches saveCustomFood
 * in viewModelScope. That call passes the name to the use case and navigates up. A
 * NetworkException, or a failed name check, is reported through showSnackbar.
 */
package com.calbevan.startsolids.scene.food.customfood

import plan.PlanData
import app.analytics.EventLogger
import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.calbevan.startsolids.R
import core.FoodMode
import kotlinx.coroutines.launch
import app.food.usecase.AddCustomFoodUseCase
import app.base.BaseAndroidViewModel
import app.util.NetworkException

class CustomFoodViewModel(
    eventLogger: EventLogger,
    val addCustomFoodUseCase: AddCustomFoodUseCase,
    application: Application,
) : BaseAndroidViewModel(application, eventLogger) {

    val mode: FoodMode = FoodMode.ADD
    /**
     * mutableStateOf lets composition track reads, so edits redraw the field.
     */
    val foodName = mutableStateOf("")

    val saveButton = PlanData(
        label = R.string.common_save,
        onContinue = {
            val validName = foodName.value.isNotEmpty() && foodName.value.trim().isNotEmpty()

            if (validName) {
                try {
                    // The job runs in viewModelScope, so it is cancelled when the view model is
                    // cleared.
                    viewModelScope.launch {
                        saveCustomFood()
                    }
                } catch (e: Exception) {
                    showSnackbar(e.message ?: resolveString(R.string.common_error_unknown))
                }
            } else {
                showSnackbar(resolveString(R.string.custom_food_name_error))
            }
        }
    )

    /**
     * Adds the typed name to the user's foods and closes the screen; a failed save shows its
     * message in a snackbar and keeps the screen open.
     */
    suspend fun saveCustomFood() {
        try {
            addCustomFoodUseCase.run(foodName.value)
            // navigateUp is reached only when run returns without throwing; other exception types
            // are not caught here.
            navigateUp()
        } catch (e: NetworkException) {
            showSnackbar(e.message ?: resolveString(R.string.common_error_unknown))
        }
    }

    init {
        viewModelScope.launch { }
    }
}
