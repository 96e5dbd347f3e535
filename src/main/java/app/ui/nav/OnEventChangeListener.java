package app.ui.nav;

import app.events.EventUIModel;

/**
 * Receives the EventUIModel that was added or removed.
 */
public interface OnEventChangeListener {

    void onItemAdded(EventUIModel trigger);
    void onItemRemoved(EventUIModel trigger);

}
