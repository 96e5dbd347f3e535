/*
 * Forwards spinner selections to a CalendarActions callback as date strings; when the callback is
 * null, every selection is ignored.
 */
package ui.binding

import android.view.View
import android.widget.AdapterView
import com.calbevan.startsolids.scene.calendar.CalendarActions

class ItemSelectedListener(private val callback: CalendarActions?) :
    AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        parent: AdapterView<*>?,
        selectedView: View?,
        position: Int,
        id: Long
    ) {
        callback?.let {
            // The adapter item must be a non-null String, because this cast does not allow null.
            val item = parent?.adapter?.getItem(position) as String
            callback.selectDate(item)
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
