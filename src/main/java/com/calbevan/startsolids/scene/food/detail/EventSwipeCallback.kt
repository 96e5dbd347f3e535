/*
 * Lets a swipe to either side remove an event row from the food's event list; dragging rows is
 * off.
 */
package com.calbevan.startsolids.scene.food.detail

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.ui.nav.TrackerAdapter

/**
 * Swipes a row off the food's event list, as the tracker's list does: the row goes at once and the
 * adapter's listener removes the event.
 */
class EventSwipeCallback(private val adapter: TrackerAdapter) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    /**
     * Returning false refuses every move; with no drag directions given to the callback, none
     * starts anyway.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // bindingAdapterPosition is read at swipe time, so the event removed is the one now bound
        // to that row.
        val event = adapter.currentList[viewHolder.bindingAdapterPosition]
        adapter.submitItems(adapter.currentList - event)
        adapter.trackerItemClickListener.onItemRemoved(event)
    }
}
