/*
 * Shows one EventUIModel in a tracker row: an image resource, a reaction label whose text and
 * background follow the item's LikeStatus, and two description texts. setItem stores the model and
 * sets bit 0x1 of mDirtyFlags, and invalidateAll sets 0x2. Both then request a rebind.
 * executeBindings later takes and clears the flags under the lock and writes the views only if
 * either bit was set. The views come from a nine-slot array that mapBindings fills from the
 * binding tags and from sViewsWithIds.
 */
package app.databinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ComposeView
import androidx.databinding.DataBindingComponent
import app.binding.TextBindingAdapter
import app.events.EventUIModel
import app.model.LikeStatus
import com.calbevan.startsolids.R
import ui.binding.ImageBindings

/**
 * Reuses the view fields declared by FoodItemBinding; this class only decides what each of them
 * shows for one item.
 */
class ItemTrackerBinding(bindingComponent: Any?, root: View, rootFoodView: CardView, composeView1: ComposeView, composeView2: ComposeView, image: AppCompatImageView, reactionLabel: AppCompatTextView, subtitle: AppCompatTextView, value: AppCompatTextView) : FoodItemBinding(bindingComponent, root, rootFoodView, composeView1, composeView2, image, reactionLabel, subtitle, value) {
    /**
     * Bit 0x1 means the item changed, bit 0x2 means everything must be rebound, and zero means
     * nothing is pending; it is read and written only inside synchronized(this).
     */
    var mDirtyFlags = 0L

    /**
     * Public entry point: mapBindings walks root and fills a nine-slot array, and the private
     * constructor unpacks that array into typed views.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds))

    /** Views tagged binding_1..4 are the image, reaction label, description and time texts. */
    private constructor(bindingComponent: Any?, root: View, bindings: Array<Any?>) : this(
        bindingComponent, root,
        bindings[5] as CardView, bindings[7] as ComposeView, bindings[8] as ComposeView,
        bindings[1] as AppCompatImageView, bindings[2] as AppCompatTextView,
        bindings[3] as AppCompatTextView, bindings[4] as AppCompatTextView
    ) {
        // Stores this binding on the root view under R.id.dataBinding, so code that holds only the
        // view can get back to it.
        root.setTag(R.id.dataBinding, this)
        // Marks everything dirty, so the first executeBindings fills the views even if setItem is
        // never called.
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, which drops bit 0x1; executeBindings treats 0x2 the same as
            // 0x1 because it tests both bits together.
            mDirtyFlags = 2
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L)
                return true
        }
        return false
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false
    }

    /** A row takes no variable; its item comes through setItem. */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        return false
    }

    override fun setItem(item: EventUIModel?) {
        this.foodItemViewModel = item
        synchronized(this) {
            // ORs the bit in so that a pending 0x2 from invalidateAll survives; for example, 0x2
            // becomes 0x3, and 0x3 and 0x3 is non-zero.
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(3)
        requestRebind()
    }

    override fun executeBindings() {
        var foodItemViewModelImage: Int? = null
        var foodEventStatus: LikeStatus? = null
        var foodItemViewModelMainDescription: String? = null
        var foodItemViewModelSecondDescription: String? = null
        // Reads and clears the flags in one locked step. A setItem that arrives while the views
        // are being written sets a fresh bit and causes another pass, so the change is not lost.
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0
            flags
        }
        // Read once into a local, so that every read below sees the same model even if setItem
        // runs meanwhile.
        val foodItemViewModel = foodItemViewModel

        if ((dirtyFlags and 0x3L) != 0L) {
            // With a null item every local stays null, and the views below are bound with those
            // nulls.
            if (foodItemViewModel != null) {
                // read foodItemViewModel.image
                foodItemViewModelImage = foodItemViewModel.image
                // read foodItemViewModel.reaction
                foodEventStatus = foodItemViewModel.reaction
                // read foodItemViewModel.getMainDescription()
                foodItemViewModelMainDescription = foodItemViewModel.mainDescription
                // read foodItemViewModel.getSecondDescription()
                foodItemViewModelSecondDescription = foodItemViewModel.secondDescription
            }
        }
        if ((dirtyFlags and 0x3L) != 0L) {
            ImageBindings.bindImageResource(image, foodItemViewModelImage)
            val view = titleText
            // A null reaction leaves titleText as it was.
            if (foodEventStatus != null) {
                // label and background depend on the reaction's position in LikeStatus
                when (foodEventStatus.ordinal) {
                    // Relies on the declaration order of LikeStatus; reordering its constants
                    // changes which label and background each reaction gets.
                    0 -> {
                        view.setText(R.string.liked)
                        view.setBackgroundResource(R.drawable.background_liked)
                    }
                    1 -> {
                        view.setText(R.string.disliked)
                        view.setBackgroundResource(R.drawable.background_disliked)
                    }
                    2 -> {
                        view.setText(R.string.allergic)
                        view.setBackgroundResource(R.drawable.background_allergic)
                    }
                    // The fourth constant hides the label instead of setting text or a background.
                    3 -> view.visibility = View.GONE
                }
            }
            TextBindingAdapter.setText(subtitleText, foodItemViewModelMainDescription)
            TextBindingAdapter.setText(valueText, foodItemViewModelSecondDescription)
        }
    }

    companion object {

        /**
         * Maps view ids to slots of the binding array. The private constructor reads slots 5, 7
         * and 8, while slot 6 is mapped but not kept in any field.
         */
        val sViewsWithIds: android.util.SparseIntArray?
        init {
            sViewsWithIds = android.util.SparseIntArray()
            sViewsWithIds.put(R.id.root_food_view, 5)
            sViewsWithIds.put(R.id.vertical_guideline1, 6)
            sViewsWithIds.put(R.id.composeView1, 7)
            sViewsWithIds.put(R.id.composeView2, 8)
        }
    }
}
