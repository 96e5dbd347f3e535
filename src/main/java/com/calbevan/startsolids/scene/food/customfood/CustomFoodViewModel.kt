package com.calbevan.startsolids.scene.food.customfood

import actions.PlanData
import actions.PlanStyle
import app.analytics.EventLogger
import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.calbevan.startsolids.R
import core.FoodMode
import kotlinx.coroutines.launch
import app.search.SearchService
import app.base.BaseAndroidViewModel

class CustomFoodViewModel(
    eventLogger: EventLogger,
    val repository: SearchService,
    application: Application,
) : BaseAndroidViewModel(application, eventLogger) {

    val mode: FoodMode = FoodMode.ADD
    /**
     * Compose state, so the fragment's TextField redraws whenever this value changes.
     */
    val foodName = mutableStateOf("")

    /**
     * Whitespace-only names such as "  " fail validation and show the name error; valid names save
     * inside viewModelScope, which is cancelled when the view model is cleared.
     */
    val saveButton = PlanData(
        id = R.string.common_save,
        style = PlanStyle.Default(),
        callback = {
            val validName = foodName.value.isNotEmpty() && foodName.value.trim().isNotEmpty()

            if (validName) {
                try {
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

    init {
        viewModelScope.launch { }
    }
}
