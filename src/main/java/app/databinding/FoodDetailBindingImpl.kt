/*
 * Binds the food detail screen to FoodDetailViewModel: it observes the view model's uiModel
 * LiveData and copies the food's name, image, favourite heart and three labelled facts into its
 * views and into three included two-text bindings. A new view model, a LiveData change or
 * invalidateAll sets dirty bits under this binding's lock and requests a rebind; executeBindings
 * then takes and clears the bits and pushes the values. Clicks come back through
 * PositionClickListeners with ids 1, 2 and 3 to onPositionClicked, which navigates up, toggles the
 * favourite or posts the add-food navigation.
 */
package app.databinding

import ui.binding.ImageBindings
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseAndroidViewModel
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.calbevan.startsolids.R
import com.calbevan.startsolids.scene.food.detail.FoodDetailViewModel
import app.ui.food.ActionToAddFoodFragment
import kotlinx.coroutines.launch
import app.ui.listener.PositionClickListener
import app.ui.listener.PositionClickListener.OnPositionClickedListener
import androidx.appcompat.content.res.AppCompatResources

/**
 * Dirty bits are 1 when the foodDetails value changed, 2 when the view model was replaced and 4
 * for a full rebind, and 7 covers all three. Starting at -1 marks everything for the first pass.
 */
class FoodDetailBindingImpl : FoodDetailBinding, OnPositionClickedListener {

    /**
     * The constructor's invalidateAll overwrites this -1 with 4 before any pass; 4 alone already
     * falls under the 7 mask, so the first pass still binds everything.
     */
    @JvmField
    var dirtyFlags: Long = -1L

    /**
     * Each listener reports its fixed id back to onPositionClicked; all three must be assigned
     * before the constructor's invalidateAll schedules the first pass that installs them.
     */
    @JvmField
    val favoriteListener: PositionClickListener
    @JvmField
    val addFoodListener: PositionClickListener
    @JvmField
    val backListener: PositionClickListener

    @JvmField
    val foodName: TextView
    /**
     * Rows for age, allergen and poop-friendly, from slots 8, 9 and 10: labels are set on a full
     * rebind, values on every details pass.
     */
    @JvmField
    val ageInfo: CommonFoodDetailSingleStringBinding
    @JvmField
    val allergenInfo: CommonFoodDetailSingleStringBinding
    @JvmField
    val poopInfo: CommonFoodDetailSingleStringBinding

    companion object {
        /**
         * Sized to the 22 slots passed to mapBindings; only the containers at 5 and 6 get include
         * entries.
         */
        private val INCLUDES: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(22)
        @JvmField
        val VIEW_IDS: SparseIntArray

        /**
         * Container binding 5 holds two common_food_detail_single_string includes at binding
         * indexes 8 and 9, and container 6 holds one at index 10. VIEW_IDS gives binding indexes
         * 11 to 21 to views that are only laid out. Both tables must match the layout, which is
         * sized for 22 bindings.
         */
        init {
            //String array of all included layouts
            val allIncludedL = arrayOf(
                "common_food_detail_single_string",
                "common_food_detail_single_string",
            )
            val allIdsIncluded = intArrayOf(8, 9)
            val layoutIds = intArrayOf(
                R.layout.common_food_detail_single_string,
                R.layout.common_food_detail_single_string
            )
            // At each container index the names, binding indexes and layout ids must line up entry
            // by entry; e.g. at 5, the first include goes to slot 8 and the second to slot 9.
            val layouts = INCLUDES.layouts
            layouts[5] = allIncludedL
            val indexes = INCLUDES.indexes
            indexes[5] = allIdsIncluded
            val ids = INCLUDES.layoutIds
            ids[5] = layoutIds
            val singleIncluded = arrayOf("common_food_detail_single_string")
            val singleIdIncluded = intArrayOf(10)
            val singleLayoutId = intArrayOf(R.layout.common_food_detail_single_string)
            layouts[6] = singleIncluded
            indexes[6] = singleIdIncluded
            ids[6] = singleLayoutId

            // Keyed by view id, valued by slot; e.g. R.id.txt_food_name lands in slot 13, which
            // the constructor only type-checks.
            VIEW_IDS = SparseIntArray()
            VIEW_IDS.put(R.id.app_bar, 11)
            VIEW_IDS.put(R.id.htab_collapse_toolbar, 12)
            VIEW_IDS.put(R.id.txt_food_name, 13)
            VIEW_IDS.put(R.id.txt_food_category, 14)
            VIEW_IDS.put(R.id.txt_details_title, 15)
            VIEW_IDS.put(R.id.root_rating_bar, 16)
            VIEW_IDS.put(R.id.rating_bar_title, 17)
            VIEW_IDS.put(R.id.rating_bar_compose, 18)
            VIEW_IDS.put(R.id.food_detail_compose, 19)
            VIEW_IDS.put(R.id.recipes_compose, 20)
            VIEW_IDS.put(R.id.recyclerViewTracker, 21)
        }
    }

    /**
     * Slot numbers here must match the layout and the order of FoodDetailBinding's constructor
     * parameters; a slot holding another view type throws ClassCastException.
     */
    private constructor(bindingComponent: androidx.databinding.DataBindingComponent?, view: View, bindings: Array<Any?>) : super(
        bindingComponent, view, bindings[7] as FloatingActionButton, bindings[1] as ImageView,
        bindings[19] as ComposeView,
        bindings[4] as ImageView, bindings[0] as CoordinatorLayout, bindings[3] as ImageView,
        bindings[18] as ComposeView, // Rating
        bindings[20] as ComposeView, // Recipes
        bindings[21] as RecyclerView,
    ) {
        // Type checks for the views that are only laid out, not bound
        bindings[11] as AppBarLayout
        bindings[12] as CollapsingToolbarLayout
        bindings[17] as TextView
        bindings[16] as LinearLayout
        bindings[15] as TextView
        bindings[14] as TextView
        bindings[13] as TextView

        fab.setTag(null)
        backButton.setTag(null)
        foodImage.setTag(null)
        coordinatorLayout.setTag(null)
        favoriteButton.setTag(null)
        foodName = bindings[2] as TextView
        foodName.setTag(null)
        (bindings[5] as LinearLayout).setTag(null)

        // setContainedBinding ties the include to this binding, so a rebind the include requests
        // is run through this binding.
        ageInfo = bindings[8] as CommonFoodDetailSingleStringBinding
        setContainedBinding(ageInfo)

        allergenInfo = bindings[9] as CommonFoodDetailSingleStringBinding
        setContainedBinding(allergenInfo)

        (bindings[6] as LinearLayout).let { it.setTag(null) }

        poopInfo = bindings[10] as CommonFoodDetailSingleStringBinding
        setContainedBinding(poopInfo)

        // Lets DataBindingUtil.getBinding find this binding from the root view.
        view.setTag(R.id.dataBinding, this)
        // These ids are what onPositionClicked dispatches on. Which view each listener goes on is
        // decided in executeBindings.
        favoriteListener = PositionClickListener(this, 2)
        addFoodListener = PositionClickListener(this, 3)
        backListener = PositionClickListener(this, 1)
        // Comes last because it touches the three includes and the pass it schedules uses the
        // listeners, all assigned above.
        invalidateAll()
    }

    /**
     * The constructor DataBinderMapperImpl calls for fragment_food_detail: mapBindings collects
     * the 22 slots from the view tree with the include and id tables, then the private constructor
     * wires them.
     */
    constructor(view: View, bindingComponent: androidx.databinding.DataBindingComponent?) : this(
        bindingComponent,
        view,
        mapBindings(bindingComponent, view, 22, INCLUDES, VIEW_IDS)
    )

    /**
     * Ids other than 1, 2 and 3 fall through with no effect, and each branch does nothing while no
     * view model is set.
     */
    override fun onPositionClicked(position: Int) {
        when (position) {

            // navigateUp is available on BaseAndroidViewModel, so the base type is enough here.
            1 -> {
                val viewModel: BaseAndroidViewModel? = this.foodDetailViewModel
                viewModel?.navigateUp()

            }
            // Toggles from the current value. A favorite is logged as food_unfavorited and
            // cleared, and any other loaded food is logged as food_favorited and set; before the
            // food has loaded the tap does nothing. Each event carries the food key and the screen
            // name. The update runs in viewModelScope, so it is
            // cancelled if the view model is cleared.
            2 -> {
                val viewModel: FoodDetailViewModel? = this.foodDetailViewModel
                if (viewModel != null) {
                    val details = viewModel.uiModel
                    val uiModel = details.value
                    // Both branches use the key of the details read above; the event is logged
                    // before the update is launched, so it is recorded even if the update never
                    // completes.
                    val logEventUseCase = viewModel.logEventUseCase

                    if (uiModel != null && uiModel.isFavorite) {
                        val map = mapOf(
                            "food_name" to details.value!!.key,
                            "screen_name" to "food_detail_screen"
                        )
                        logEventUseCase.logEvent("food_unfavorited", map)
                        viewModel.viewModelScope.launch { viewModel.updateFavorite(false) }
                    } else if (uiModel != null) {
                        val map = mapOf(
                            "food_name" to details.value!!.key,
                            "screen_name" to "food_detail_screen"
                        )
                        logEventUseCase.logEvent("food_favorited", map)
                        viewModel.viewModelScope.launch { viewModel.updateFavorite(true) }
                    }
                }
            }
            // Opens the add-food screen for the food key the view model currently holds.
            3 -> {
                val viewModel: FoodDetailViewModel? = this.foodDetailViewModel
                if (viewModel != null) {
                    // foodKey must already hold a value here, or the !! throws.
                    val itemId: String = viewModel.foodKey.value!!
                    viewModel.postState(ActionToAddFoodFragment(itemId))

                }
            }
        }
    }

    /**
     * The included bindings get the same lifecycle owner, so their LiveData observation follows
     * this screen.
     */
    override fun setLifecycleOwner(owner: androidx.lifecycle.LifecycleOwner?) {
        super.setLifecycleOwner(owner)
        ageInfo.setLifecycleOwner(owner)
        allergenInfo.setLifecycleOwner(owner)
        poopInfo.setLifecycleOwner(owner)
    }

    /**
     * The flags are read and cleared under the lock, so a change arriving mid-pass sets fresh bits
     * for a later pass instead of being lost.
     */
    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val viewModel: FoodDetailViewModel? = this.foodDetailViewModel
        // All three bits need the details re-read; e.g. after setVariable the flags are 2, 2 and 7
        // is 2, so the LiveData of the new view model is registered.
        val detailsDirty = dirtyFlags and 7L
        var name: String? = null
        var drawable: Drawable? = null
        var imageRes = 0
        var poop: String? = null
        var age: String? = null
        var allergene: String? = null
        if (detailsDirty != 0L) {
            val foodDetails = viewModel?.uiModel
            // Registers foodDetails as observed field 0, the id that onFieldChange turns into dirty bit 1.
            updateLiveDataRegistration(0, foodDetails)

            val details = foodDetails?.value
            var hearth = false
            var image = 0

            // With no view model or no details, the text values stay null, the image is 0 and the
            // grey heart is shown.
            if (details != null) {
                name = details.name
                poop = details.poopFriendly
                image = details.image
                age = details.ageSuggestion
                allergene = details.commonAllergen
                hearth = details.isFavorite
            }
            if (detailsDirty != 0L) {
                dirtyFlags = dirtyFlags or (if (hearth) 16L else 8L)
            }

            // Chosen on every details pass from the favourite flag, pink for a favourite and grey
            // otherwise, using the button's own context.
            drawable = AppCompatResources.getDrawable(this.favoriteButton.context,
                if (hearth) R.drawable.ic_hearth_pink_detail else R.drawable.ic_hearth_grey_detail)
            imageRes = image
        }

        // Click handlers and labels depend on nothing that changes, so they are set only on a full
        // rebind. By listener id, fab (3) opens the add-food screen, backButton (1) calls
        // navigateUp and favoriteButton (2) toggles the favorite.
        if (dirtyFlags and 4L != 0L) {
            this.fab.setOnClickListener(this.addFoodListener)
            this.backButton.setOnClickListener(this.backListener)
            this.favoriteButton.setOnClickListener(this.favoriteListener)

            ageInfo.setLabel(root.resources.getString(R.string.food_detail_age))
            allergenInfo.setLabel(root.resources.getString(R.string.food_detail_common_allergen))
            poopInfo.setLabel(root.resources.getString(R.string.food_detail_poop_friendly))
        }

        // With no view model or no details, the texts are set to null and the image resource to 0
        // here.
        if (dirtyFlags and 7L != 0L) {
            ImageBindings.bindImageResource(foodImage, imageRes)
            this.favoriteButton.setImageDrawable(drawable)
            this.foodName.text = name
            ageInfo.setValue(age)
            allergenInfo.setValue(allergene)
            poopInfo.setValue(poop)
        }
        // The included bindings run after their values are set above, so they show the new values
        // in this same pass.
        executeBindingsOn(ageInfo)
        executeBindingsOn(allergenInfo)
        executeBindingsOn(poopInfo)
    }

    /**
     * Work is pending if this binding or any included one still has dirty flags.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        // The includes are asked only after this binding's own flags, outside the lock.
        if (ageInfo.hasPendingBindings()) {
            return true
        }
        if (allergenInfo.hasPendingBindings()) {
            return true
        }
        return if (poopInfo.hasPendingBindings()) {
            true
        } else false
    }

    /**
     * Sets a full rebind on this binding and on each include, then schedules a single pass.
     */
    override fun invalidateAll() {
        synchronized(this) {
            // Assigned, not ORed: pending bits 1 and 2 become 4, which lies under the 7 mask, so
            // the next pass still re-reads everything.
            dirtyFlags = 4L
        }
        ageInfo.invalidateAll()
        allergenInfo.invalidateAll()
        poopInfo.invalidateAll()
        requestRebind()
    }

    /**
     * Only field 0, the uiModel registration, with field id 0 sets bit 1; returning true asks for
     * a rebind, while false leaves the change ignored.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 1L
                    }
                    return true
                }
                return false
            }
            else -> {
                return false
            }
        }
    }

    /**
     * variableId is not checked, so every id sets the view model; FragmentDecorator passes 0. The
     * result is always true.
     */
    override fun setVariable(variableId: Int, baseAndroidViewModel: Any?): Boolean {

        // Accepts only a FoodDetailViewModel or null, and any other view model fails the cast.
        this.foodDetailViewModel = baseAndroidViewModel as FoodDetailViewModel?
        synchronized(this) {
            // Bit 2 makes the next pass register the new view model's uiModel and re-read its
            // details.
            dirtyFlags = dirtyFlags or 2L
        }
        notifyPropertyChanged(8)

        // Calls made before the pass runs only add bits, so one pass covers them all.
        requestRebind()
        return true
    }
}
