/*
 * Holds the food search screen's state as Compose state and rebuilds it from loaded food maps.
 * Loading starts in init and again after the alert is confirmed. loadRemoteFoods sorts the
 * catalogue into allFoods, and the shown foodList is filtered from it by the current query and
 * favourites filter. The methods shown change screenData by copying it, so each change is a new
 * value Compose can see. Adding a custom food goes through checkCustomFoodAccess, which posts
 * navigation or asks RevenueCat first.
 */
package com.calbevan.startsolids.scene.foodsearch

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.analytics.EventLogger
import app.base.BaseAndroidViewModel
import app.dependency.FirstDependencyHolder
import app.food.usecase.GetFoodListForStartUseCase
import app.food.usecase.GetFoodListUseCase
import app.food.usecase.GetUserFoodsUseCase
import app.scene.args.ActionToCustomFoodFragment
import app.scene.args.DescendingScoreComparator
import app.scene.args.NavigateToAddCustomFood
import app.scene.args.PurchaseErrorHandler
import app.scene.args.ToggleHandler
import app.scene.args.fetchFoodListContinuation
import app.util.FoodItemMapper
import billing.CustomerInfoCallback
import com.calbevan.startsolids.application.SafelyApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.revenuecat.purchases.Purchases
import kotlinx.coroutines.launch

/**
 * Backs the food search screen: the food catalogue (the user's foods, or the starter list when
 * they have none), the search text, the favourites filter, favourite toggles and the premium gate
 * in front of adding a custom food.
 */
class FoodSearchViewModel(
    val getFoodListUseCase: GetFoodListUseCase,
    val getUserFoodsUseCase: GetUserFoodsUseCase,
    val getFoodListForStartUseCase: GetFoodListForStartUseCase,
    val userRepository: FirstDependencyHolder,
    logEventUseCase: EventLogger,
    application: Application,
) : BaseAndroidViewModel(application, logEventUseCase) {

    /**
     * Private, so every write goes through screenData.
     */
    private val screenState = mutableStateOf<FoodSearchScreenData?>(null)

    /**
     * What the screen shows. Null until the first load ends. Compose state, so the screen redraws
     * when it changes. (Not named state: BaseAndroidViewModel.state is the navigation state.)
     */
    var screenData: FoodSearchScreenData?
        get() = screenState.value
        set(value) {
            // mutableStateOf compares by equality, so writing data equal to the current value
            // causes no recomposition.
            screenState.value = value
        }

    /** The screen's data, under the names the screen's pieces read and write it by. */
    @JvmName("getScreenState")
    fun getState(): FoodSearchScreenData? = screenData

    /**
     * getState would otherwise clash on the JVM with the getter of the inherited state property;
     * setState is renamed to match it.
     */
    @JvmName("setScreenState")
    fun setState(data: FoodSearchScreenData?) {
        screenData = data
    }

    /**
     * True while only favourite foods are listed; ToggleFavoriteFilterAction flips it.
     */
    val favoritesOnly = mutableStateOf(false)

    /** The text in the search bar. */
    val searchQuery = mutableStateOf("")

    /** Every non-custom food, most popular first. */
    var allFoods: List<FoodItem.Other> = emptyList()

    /**
     * Whether the user is premium, as last loaded; premium users add custom foods without the
     * subscription check.
     */
    var hasPremium = false

    init {
        // Started once per view model; FoodSearchFragment starts a reload only when screenData is
        // already set.
        viewModelScope.launch { fetchFoodListContinuation(this@FoodSearchViewModel) }
    }

    /**
     * Splits the loaded food map into custom foods and catalogue foods and shows them. The custom
     * strip starts with the "new_custom_food" entry the screen draws as its add button. A food that
     * cannot be mapped is skipped and reported.
     */
    fun loadRemoteFoods(foods: Map<String, Map<String, Any?>>?) {
        val application = getApplication<SafelyApp>()
        // The add entry always comes first in the custom strip, so the strip is never empty, even
        // when foods is null.
        val customFoods = mutableListOf(FoodItem.Custom(NEW_CUSTOM_FOOD_KEY, "", "", false))
        val otherFoods = mutableListOf<FoodItem.Other>()
        // A null map yields just the add entry and an empty catalogue.
        foods?.values?.forEach { itemMap ->
            val key = itemMap["key"] as? String
            try {
                // A missing or non-Boolean custom_food counts as a catalogue food; for a custom
                // food, a missing favorite counts as false.
                if (itemMap["custom_food"] as? Boolean == true) {
                    // A null key makes key!! throw here, inside the try, so that food is skipped
                    // and logged as undefined_key.
                    customFoods.add(FoodItemMapper.toFoodItem(itemMap, key!!, itemMap["favorite"] as? Boolean ?: false))
                } else {
                    otherFoods.add(FoodItemMapper.toFoodDetail(application, itemMap, key!!))
                }
            } catch (e: Exception) {
                // Logging the key first ties the recorded exception to the food that failed.
                FirebaseCrashlytics.getInstance().log(key ?: "undefined_key")
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        // allFoods must be set before filteredFoods runs below, since filteredFoods reads it.
        allFoods = otherFoods.sortedWith(DescendingScoreComparator<FoodItem.Other>())
        // The first load starts from empty screen data. Later loads keep its other fields, such as
        // a pending alert, and apply the current query again.
        screenData = (screenData ?: FoodSearchScreenData()).copy(
            customFoodList = customFoods,
            foodList = filteredFoods(searchQuery.value),
        )
    }

    /**
     * Lists the foods whose name or category contains query, ignoring case; an empty query lists
     * them all. With the favourites filter on, only favourites are searched.
     */
    fun search(query: String) {
        searchQuery.value = query
        // Before the first load, screenData is null and only the query is kept; loadRemoteFoods
        // applies it when the foods arrive.
        screenData = screenData?.copy(foodList = filteredFoods(query))
    }

    /**
     * The favourites filter runs first, then the text filter. Example: with the filter on and the
     * query "pea", only favourite foods whose name or category contains pea, in any letter case,
     * remain, in allFoods order.
     */
    private fun filteredFoods(query: String): List<FoodItem.Other> =
        allFoods
            .filter { !favoritesOnly.value || it.isFavorite }
            .filter { it.name.contains(query, ignoreCase = true) || it.category.contains(query, ignoreCase = true) }

    /**
     * Marks the food with this key as favourite or not, in the catalogue and on screen.
     */
    fun updateFavoriteState(key: String, isFavorite: Boolean) {
        // allFoods is updated too, so the change holds through the next search or load.
        allFoods = allFoods.map { if (it.key == key) it.copy(isFavorite = isFavorite) else it }
        // The shown lists are mapped in place, not filtered again; custom foods exist only in
        // customFoodList, not in allFoods.
        screenData = screenData?.copy(
            foodList = screenData?.foodList?.map { if (it.key == key) it.copy(isFavorite = isFavorite) else it },
            customFoodList = screenData?.customFoodList?.map { if (it.key == key) it.copy(isFavorite = isFavorite) else it },
        )
    }

    /**
     * Opens the custom food screen for premium users; for others it asks RevenueCat first and,
     * without an active subscription, opens the paywall.
     */
    fun checkCustomFoodAccess() {
        // While hasPremium is false, RevenueCat is asked on every tap.
        if (hasPremium) {
            postState(ActionToCustomFoodFragment())
        } else {
            // The answer arrives later through the callback, and this method returns at once.
            Purchases.sharedInstance.getCustomerInfo(
                CustomerInfoCallback(ToggleHandler(NavigateToAddCustomFood(this), this), PurchaseErrorHandler(this))
            )
        }
    }

    /**
     * The connection alert was confirmed: it is dismissed and the food list is loaded again.
     */
    fun onAlertConfirmed() {
        // Clearing the message first removes the dialog before the reload begins.
        screenData = screenData?.copy(alertMessage = null)
        viewModelScope.launch { fetchFoodListContinuation(this@FoodSearchViewModel) }
    }

    companion object {
        /** Key of the custom-strip entry the screen shows as the "add custom food" button. */
        const val NEW_CUSTOM_FOOD_KEY = "new_custom_food"
    }
}
