package ui.binding

import android.view.View
import android.widget.AdapterView
import navigation.MonthNavigator

/**
 * Forwards the selected entry as a String to the navigator; with no navigator, selections are
 * ignored.
 */
class ItemSelectedListener(private val callback: MonthNavigator?) :
    AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        parent: AdapterView<*>?,
        selectedView: View?,
        position: Int,
        id: Long
    ) {
        callback?.let {
            val item = parent?.adapter?.getItem(position) as String
            callback.select(item)
        }
    }

    /**
     * Losing the selection needs no action.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
