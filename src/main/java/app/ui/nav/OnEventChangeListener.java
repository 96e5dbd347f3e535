package app.ui.nav;

import app.events.EventUIModel;

/**
 * Receives the EventUIModel that was clicked or removed.
 */
public interface OnEventChangeListener {

    void onItemClicked(EventUIModel trigger);
    void onItemRemoved(EventUIModel trigger);

}
