/*
 * Lets the user swipe a tracker row left or right to remove it, and paints a delete background and
 * icon under the row as it slides. onSwiped records the swiped event as the adapter's
 * selectedItem, submits the current list without that event, and then reports it through
 * onItemRemoved. onChildDraw reuses the fragment's colorDrawableBackground and deleteIcon,
 * resizing them on every frame to the uncovered strip before the default drawing moves the row.
 */
package app.ui.nav

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.calbevan.startsolids.scene.calendar.CalendarFragment
import app.events.EventUIModel

class SwipeToDeleteCallback(val calendarFragment: CalendarFragment) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Dragging is disabled, so no move is ever accepted.
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // bindingAdapterPosition indexes this adapter's currentList.
        val position = viewHolder.bindingAdapterPosition
        val eventToRemove: EventUIModel? =
            calendarFragment.trackerAdapter.currentList[position]
        calendarFragment.trackerAdapter.selectedItem = eventToRemove

        eventToRemove?.let {
            calendarFragment.trackerAdapter.items.add(it)

            val trimmedList = calendarFragment.trackerAdapter.currentList
            val removeItem = calendarFragment.trackerAdapter.selectedItem
            // minus drops every element equal to the selected item, and listOfNotNull makes a null
            // selection remove nothing; for example, swiping the middle of three rows leaves two.
            val newList = trimmedList.minus(
                listOfNotNull(removeItem)
            )
            // Swiping the last row clears items and shows the empty list.
            if (newList.isEmpty()) {
                calendarFragment.trackerAdapter.items.clear()
                calendarFragment.trackerAdapter.submitList(emptyList())
            }
            // requireNoNulls throws if any remaining element is null.
            if (newList.isNotEmpty()) {
                calendarFragment.trackerAdapter.submitItems(newList.requireNoNulls(), false)
            }

            // Reported only after the list has been updated, and only for a non-null event.
            calendarFragment.trackerAdapter.trackerItemClickListener.onItemRemoved(eventToRemove)
        }
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val itemView: View = viewHolder.itemView

        // Centers the icon vertically: a 120 px row with a 48 px icon gives a 36 px margin, so the
        // icon spans top+36 to bottom-36.
        val iconMargin: Int = (itemView.height - calendarFragment.deleteIcon.intrinsicHeight) / 2

        // A positive dX is a swipe to the right, which uncovers the row's left side.
        if (dX > 0) {
            calendarFragment.colorDrawableBackground.setBounds(
                itemView.left,
                itemView.top,
                dX.toInt(),
                itemView.bottom
            )

            calendarFragment.deleteIcon.setBounds(
                itemView.left + iconMargin,
                itemView.top + iconMargin,
                itemView.left + iconMargin + calendarFragment.deleteIcon.intrinsicWidth,
                itemView.bottom - iconMargin
            )
        } else {
            // For a left swipe dX is negative, so right 1080 with dX -200 gives a strip from 880
            // to 1080.
            calendarFragment.colorDrawableBackground.setBounds(
                itemView.right + dX.toInt(),
                itemView.top,
                itemView.right,
                itemView.bottom
            )

            calendarFragment.deleteIcon.setBounds(
                itemView.right - iconMargin - calendarFragment.deleteIcon.intrinsicWidth,
                itemView.top + iconMargin,
                itemView.right - iconMargin,
                itemView.bottom - iconMargin
            )
            calendarFragment.deleteIcon.level = 0
        }

        calendarFragment.colorDrawableBackground.draw(c)

        // Saving here lets restore undo the clip, so the clip limits only the icon and not the row
        // drawn afterwards.
        c.save()

        // Clipping to the uncovered strip shows only as much of the icon as the row has uncovered.
        if (dX > 0)
            c.clipRect(itemView.left, itemView.top, dX.toInt(), itemView.bottom)
        else
            c.clipRect(
                itemView.right + dX.toInt(),
                itemView.top, itemView.right,
                itemView.bottom
            )

        calendarFragment.deleteIcon.draw(c)

        c.restore()

        // Draws the row at its offset after the background and icon, so the row stays on top of
        // them.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
