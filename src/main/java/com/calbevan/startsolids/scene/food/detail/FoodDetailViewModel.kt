/*
 * Loads one food's detail screen and keeps its data in LiveData. getFoodDetails stores the key and
 * launches the coroutine for the food entry, and loadFoodDetail launches the related-recipe and
 * event loads and logs an analytics event. Loaded data comes back through public callbacks:
 * onFoodMapLoaded builds the header model and starts the extras load, onGetFoodEvents maps events
 * for display, and stopLoading clears the loading flag. The raw events are kept privately so taps
 * and removals from the event list can be matched back to their FoodEvent by id. Navigation and
 * recipe gating leave the class through postState or a purchase check.
 */
package com.calbevan.startsolids.scene.food.detail

import app.analytics.EventLogger
import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseAndroidViewModel
import com.calbevan.startsolids.R
import com.calbevan.startsolids.application.SafelyApp
import com.calbevan.startsolids.data.model.FoodDetail
import com.calbevan.startsolids.data.model.FoodEvent
import com.revenuecat.purchases.Purchases
import app.dependency.FirstDependencyHolder
import app.events.EventUIModel
import event.GetFoodEventsUseCase
import event.RemoveEventUseCase
import app.events.CustomFoodEventUIModel
import app.events.FoodEventUIModel
import app.ui.food.ActionToRecipeDetailFragment
import app.ui.food.FavoriteChangedCallback
import app.ui.food.FetchRelatedRecipesCoroutine
import app.ui.food.FoodDetailUIModel
import app.ui.food.GetFoodDetailExtrasCoroutine
import app.ui.food.GetFoodEventsCoroutine
import app.ui.food.GetFoodDetailsCoroutine
import app.ui.food.FavoriteItemCoroutine
import app.ui.food.UnfavoriteItemCoroutine
import app.ui.food.PurchaseErrorHandler
import kotlinx.coroutines.launch
import app.ui.nav.ActionToUpdateFoodFragment
import app.ui.nav.OnEventChangeListener
import billing.CustomerInfoCallback
import recipes.RecipeListItem
import app.data.firebase.FoodRemoteDataSource
import app.recipe.RecipesForFoodLoader
import app.food.usecase.GetFoodDetailUseCase
import app.food.usecase.GetFoodListForStartUseCase
import app.food.usecase.GetUserFoodsUseCase
import util.AppUtils

/**
 * Implements OnEventChangeListener so the event list can report clicks and removals back to this
 * view model.
 */
class FoodDetailViewModel(
    val foodEventsUseCase: GetFoodEventsUseCase,
    val foodDetailUseCase: GetFoodDetailUseCase,
    val favoriteUseCase: GetUserFoodsUseCase,
    val unfavoriteUseCase: GetFoodListForStartUseCase,
    private val removeFoodEventUseCase: RemoveEventUseCase,
    val foodRemote: FoodRemoteDataSource,
    val recipesForFoodLoader: RecipesForFoodLoader,
    val dependencyHolder: FirstDependencyHolder,
    logEvenUseCase: EventLogger,
    application: Application,
) : BaseAndroidViewModel(application, logEvenUseCase),
    OnEventChangeListener {

    val foodKey = MutableLiveData("")
    val uiModel: MutableLiveData<FoodDetailUIModel> = MutableLiveData()
    val foodDetail: MutableLiveData<FoodDetail> = MutableLiveData()
    val events: MutableLiveData<List<EventUIModel>> = MutableLiveData()

    /**
     * Raw events kept next to the UI list so onItemRemoved and onItemClicked can find the original
     * FoodEvent by id.
     */
    private val foodEvents = MutableLiveData<List<FoodEvent>>(emptyList())

    val relatedRecipes: MutableLiveData<List<RecipeListItem>> = MutableLiveData(emptyList())

    /**
     * Read by openRecipe; while false, and recipes are not free, opening a recipe first requests
     * customer info.
     */
    var hasPurchased = false

    /**
     * True until the food's detail texts (extras) have finished loading.
     */
    val loading = MutableLiveData(true)

    /**
     * Loads the food's own entry (its texts, then its extras), and with it the food's events and
     * related recipes.
     */
    fun getFoodDetails(foodKey: String) {
        // Kept now: the entry's extras are read by this key as soon as the entry has loaded.
        this.foodKey.value = foodKey
        // The launched coroutines are not awaited, so getFoodDetails returns as soon as all three
        // loads have been started.
        viewModelScope.launch { GetFoodDetailsCoroutine(this@FoodDetailViewModel, foodKey)() }
        loadFoodDetail(foodKey)
    }

    /** Saves the food as a favourite or not, and shows the new state. */
    suspend fun updateFavorite(isFavorite: Boolean) =
        if (isFavorite) FavoriteItemCoroutine(this)() else UnfavoriteItemCoroutine(this)()

    fun loadFoodDetail(foodKey: String) {
        viewModelScope.launch { FetchRelatedRecipesCoroutine(this@FoodDetailViewModel, foodKey)() }
        // Logged under the food key before the events load is launched.
        logEventUseCase.analytics
            .logEvent("events_got", mapOf("food_name" to foodKey))
        viewModelScope.launch { GetFoodEventsCoroutine(this@FoodDetailViewModel, foodKey)() }
    }

    /**
     * The casts throw if key, foodType, favorite or commonAlergen is missing or not the expected
     * type, and nutritionRating must be a Long.
     */
    fun onFoodMapLoaded(foodMap: HashMap<String, Any?>) {
        foodMap.toString()
        val application = getApplication<SafelyApp>()
        val key = foodMap["key"] as String
        val foodType = foodMap["foodType"] as String

        val text = application.getString(AppUtils.getStringResource(application, key))
        val textCategory = application.getString(AppUtils.getStringResource(application, foodType))
        val isFavorite = foodMap["favorite"] as Boolean
        // For example, an ageSuggestion of 6 gives "6 " followed by the months_plus string; a
        // missing value prints as "null".
        val headerTitle = "${foodMap["ageSuggestion"]} ${application.getString(R.string.months_plus)}"
        val textAlergen = foodMap["commonAlergen"] as Boolean
        val commonAllergen = if (textAlergen) {
            application.getString(R.string.yes)
        } else application.getString(R.string.no)
        // Narrowed from Long to Int, so 4L becomes 4.
        val rate = (foodMap["nutritionRating"] as Long).toInt()
        val poopFriendly =
            when (foodMap["poopFriendly"] as? Boolean?) {
                null -> application.getString(R.string.neither)
                true -> application.getString(R.string.yes)
                false -> application.getString(R.string.no)
            }
        val imageResourceId = AppUtils.getImageResource(application, key)
        uiModel.value = FoodDetailUIModel(
            key,
            text,
            textCategory,
            isFavorite,
            headerTitle,
            commonAllergen,
            rate,
            poopFriendly,
            imageResourceId,
        )
        // The extras load uses the stored foodKey, not the map's key, and is skipped when foodKey
        // holds null.
        foodKey.value?.let {
            viewModelScope.launch { GetFoodDetailExtrasCoroutine(this@FoodDetailViewModel, it)() }
        }
    }

    /**
     * Keeps the food's events and shows them in the event list.
     */
    fun onGetFoodEvents(loaded: List<FoodEvent>) {
        // Stored before the UI list is built, so later lookups by id see the same events.
        foodEvents.value = loaded
        val application = getApplication<SafelyApp>()
        events.value = loaded.map { event ->
            val dateTime = AppUtils.toLocalDateTime(event.dateTimeLong ?: 0L)
            // Day, full standalone month name, four-digit year and 24-hour time.
            val time = AppUtils.formatDateTime(dateTime, "dd LLLL yyyy HH:mm")
            // Custom foods use their stored display name and get no image.
            if (event.customFood) {
                CustomFoodEventUIModel(event.id, dateTime, event.foodDisplayName, time, event.reaction)
            } else {
                // A resource id of 0 means no string was found for the food, so the stored display
                // name is used; an image id of 0 likewise becomes null.
                val name = AppUtils.getStringResource(application, event.food)
                    .let { if (it != 0) application.getString(it) else event.foodDisplayName }
                FoodEventUIModel(event.id, dateTime, name, time, AppUtils.getImageResource(application, event.food).takeIf { it != 0 }, event.reaction)
            }
        }
    }

    /**
     * Called when the extras request for foodId has ended, whatever its outcome.
     */
    fun stopLoading(foodId: String) {
        loading.value = false
    }

    override fun onItemRemoved(item: EventUIModel) {
        // An item whose id has no match, or a null event list, is ignored with no error.
        foodEvents.value?.firstOrNull { it.id == item.id }?.let {
            viewModelScope.launch {
                // Runs in viewModelScope, so the removal is cancelled if the view model is cleared
                // first.
                removeFoodEventUseCase.run(RemoveEventUseCase.Params(it))
            }
        }
    }

    override fun onItemClicked(item: EventUIModel) {
        foodEvents.value?.firstOrNull { it.id == item.id }?.let {
            // Passes the full FoodEvent so the update screen gets the event itself, not only the
            // UI item.
            postState(ActionToUpdateFoodFragment(it))
        }
    }

    fun openRecipe(recipeKey: String) {
        // Recipes need an active subscription unless remote config makes them free
        if (!AppUtils.remoteConfig.getBoolean("is_recipes_free") && !hasPurchased) {
            // Customer info is requested from the shared Purchases instance.
            // FavoriteChangedCallback receives the result together with the recipe key, and
            // PurchaseErrorHandler is given this view model for failures.
            val callback = FavoriteChangedCallback(this, recipeKey)
            val errorHandler = PurchaseErrorHandler(this)
            Purchases.sharedInstance.getCustomerInfo(CustomerInfoCallback(callback, errorHandler))
        } else {
            // Recipes are free, or the user has already purchased, so it navigates directly.
            postState(ActionToRecipeDetailFragment(recipeKey))
        }
    }
}
