/*
 * List adapter of EventUIModel rows that holds the event listener and the item last picked by a
 * swipe.
 */
package app.ui.nav

import androidx.databinding.ViewDataBinding
import app.base.BindingListAdapter
import app.events.EventUIModel

class TrackerAdapter(val trackerItemClickListener: OnEventChangeListener) :
    BindingListAdapter<ViewDataBinding, EventUIModel>(0) {

    var selectedItem: EventUIModel? = null


}
