/*
 * Holds the checklist screen's data and groups foods into per-type counts. On creation it starts
 * FetchFoodListAction with this view model in viewModelScope. groupByFoodType takes foods keyed by
 * string, where each food is a field map. It stores that map, builds one FoodTypeUIModel per
 * distinct "foodType" with a resource image and name, and counts total and checked foods. It then
 * publishes the groups as a ChecklistMainState in listState, which Compose readers observe.
 */
package com.calbevan.startsolids.scene.checklist

import app.analytics.EventLogger
import android.app.Application
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.base.BaseAndroidViewModel
import app.checklist.state.ChecklistItemState
import app.checklist.state.ChecklistState
import app.checklist.ui.FetchFoodListAction
import com.calbevan.startsolids.application.SafelyApp
import app.scene.args.FoodTypeUIModel
import kotlinx.coroutines.launch
import app.food.usecase.GetFoodListUseCase
import app.food.usecase.UpdateChecklistUseCase
import util.AppUtils

/**
 * Used to deliver the data to the [CheckListMainFragment].
 * It fetches the food list and groups the foods by their food type.
 *
 * @param application the application existing application object.
 */
class CheckListMainViewModel(
    val repository: GetFoodListUseCase,
    val useCase: UpdateChecklistUseCase,
    logEventUseCase: EventLogger,
    application: Application,
) : BaseAndroidViewModel(application, logEventUseCase) {
    /**
     * The last map passed to groupByFoodType; each inner map is read for "foodType", "key" and
     * "checked".
     */
    var checklistItems: Map<String, Map<String, Any?>>? = null
    /**
     * Null until groupByFoodType first runs.
     */
    val listState: MutableState<ChecklistState?> = mutableStateOf(null)
    var foodTypeGroups: MutableList<ChecklistItemState>? = null

    /** The application, where the checklist's handlers look up food and food-type names. */
    val context: Context
        get() = getApplication()

    /**
     * The action runs in a coroutine on viewModelScope, so clearing the view model cancels it.
     */
    init {
        viewModelScope.launch {
            viewModelScope.launch {
                FetchFoodListAction(this@CheckListMainViewModel)()
            }
        }
    }

    /**
     * Groups appear in order of first occurrence. For example, three foods typed fruit (checked),
     * fruit (unchecked) and veg (checked absent) give fruit total 2 checked 1, then veg total 1
     * checked 0. A null or non-String "foodType" or "key" makes the cast throw.
     */
    fun groupByFoodType(foods: Map<String, Map<String, Any?>>) {
        checklistItems = foods
        val foodTypeGroupsList = arrayListOf<FoodTypeUIModel>()
        foods.values.forEach { food ->
            food["foodType"]
            val key: String = food["foodType"] as String
            val keyAsStringResource = food["key"] as String
            // A missing or null "checked" counts as unchecked.
            val isChecked = food["checked"] as Boolean?

            var foodTypeGroupsEntry =
                foodTypeGroupsList.firstOrNull { foodTypeGroup -> foodTypeGroup.key == key }
            // Only the first food of each type creates the group, so that food's "key" picks the
            // image and the type key picks the title.
            if (foodTypeGroupsEntry == null) {
                val imageStringResource: Int =
                    AppUtils.getFoodTypeImageId(getApplication<SafelyApp>(), keyAsStringResource)
                val keyStringResource: String =
                    getApplication<SafelyApp>().getString(AppUtils.getFoodTypeNameResource(getApplication<SafelyApp>(), key))
                foodTypeGroupsEntry =
                    FoodTypeUIModel(
                        imageId = imageStringResource,
                        title = keyStringResource,
                        key = key,
                    )
                foodTypeGroupsList.add(foodTypeGroupsEntry)
            }

            // Finds either the entry just added or the existing one, so every food is counted
            // once.
            val fgEntry = foodTypeGroupsList.firstOrNull { foodTypeGroup -> foodTypeGroup.key == key }
            if (fgEntry != null) {
                fgEntry.total++
                fgEntry.checked =
                    if (isChecked == true) fgEntry.checked + 1 else fgEntry.checked
            }
        }

        // A new state object is assigned on each call, replacing the previous grouping entirely.
        listState.value = ChecklistState.ChecklistMainState(foodTypeGroupsList)
    }
}
