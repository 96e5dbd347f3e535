/*
 * Shows a list of event rows, using one data-binding layout for every row and filling each row
 * according to the event's kind. getItemViewType always returns item_event_history, and
 * onCreateViewHolder inflates the layout named by that view type. onBindViewHolder sets the
 * visibility of the title and the two Compose slots, the bound item and the click action.
 * submitItems keeps its own list and hands a snapshot of it to ListAdapter for diffing.
 */
package app.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ListAdapter
import app.databinding.FoodItemBinding
import app.events.CustomFoodEventUIModel
import app.events.EventUIModel
import app.events.FoodEventUIModel
import app.events.PoopEventUIModel
import app.events.SleepEventUIModel
import app.events.Undefined
import app.ui.nav.ClickActionListener
import app.ui.nav.TrackerAdapter
import app.ui.nav.PoopPreviewLambda
import app.ui.nav.TrackerItemLambda
import com.calbevan.startsolids.R

abstract class BindingListAdapter<VB : ViewDataBinding, T : Identifiable>(
    itemLayout: Int
) : ListAdapter<T, BindingViewHolder<VB>>(ItemDiffCallback<T>()) {
    protected lateinit var binding: VB
    val items: MutableList<T> = mutableListOf()

    final override fun getItemViewType(position: Int): Int = R.layout.item_event_history

    /**
     * Assumes the adapter is a TrackerAdapter, each item an EventUIModel and each binding a
     * FoodItemBinding. Any other type makes these casts throw a ClassCastException.
     */
    final override fun onBindViewHolder(holder: BindingViewHolder<VB>, position: Int) {
        val adapter = this as TrackerAdapter
        val item = getItem(position) as EventUIModel
        val binder = holder.binding
        // Holders are recycled across event kinds, so each branch sets all three visibilities and
        // the click listener. The first ClickActionListener argument is 0 for food, 1 for custom
        // food and 2 for poop.
        when (item) {
            is FoodEventUIModel -> (binder as FoodItemBinding).run {
                titleText.visibility = View.VISIBLE
                leftCompose.visibility = View.GONE
                rightCompose.visibility = View.GONE
                setItem(item)
                root.setOnClickListener(ClickActionListener(0, adapter, item))
            }
            is Undefined -> {}
            is CustomFoodEventUIModel -> (binder as FoodItemBinding).run {
                titleText.visibility = View.VISIBLE
                leftCompose.visibility = View.GONE
                rightCompose.visibility = View.VISIBLE
                setItem(item)
                root.setOnClickListener(ClickActionListener(1, adapter, item))
                rightCompose.setContent { TrackerItemLambda(item)() }
            }
            is PoopEventUIModel -> (binder as FoodItemBinding).run {
                titleText.visibility = View.GONE
                leftCompose.visibility = View.VISIBLE
                rightCompose.visibility = View.GONE
                setItem(item)
                root.setOnClickListener(ClickActionListener(2, adapter, item))
                leftCompose.setContent { PoopPreviewLambda(item)() }
            }
            // A sleep row shows its label and time; it opens nothing.
            is SleepEventUIModel -> (binder as FoodItemBinding).run {
                titleText.visibility = View.GONE
                leftCompose.visibility = View.GONE
                rightCompose.visibility = View.GONE
                setItem(item)
                // Clears any listener left by an earlier item bound to this recycled holder.
                root.setOnClickListener(null)
            }
        }
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<VB> {
        return DataBindingUtil.inflate<VB>(
            LayoutInflater.from(parent.context),
            viewType,
            parent,
            false
        ).apply {
            // binding keeps only the most recently inflated binding, not one per row.
            binding = this
        }.let(::BindingViewHolder)
    }

    /**
     * With items [a, b], submitItems([c]) shows [c], and submitItems([c], append = true) shows [a,
     * b, c]. submitList receives a copy, so later changes to items do not alter the list
     * ListAdapter is diffing.
     */
    fun submitItems(value: List<T>, append: Boolean = false) {
        if (!append) {
            items.clear()
        }
        items.addAll(value)
        // The displayed list becomes items: value alone, or value after the shown items when
        // append is true. ListAdapter diffs it against the previous list with ItemDiffCallback.
        submitList(items.toList())
    }
}
