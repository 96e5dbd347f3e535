/*
 * Adapts ActionModeMenuState to the platform ActionMode.Callback2. Creation fills the menu from
 * the state's non-null actions, and each prepare re-syncs the items with the actions as they are
 * at that moment. Clicks and destruction are forwarded to the state, and the content rect is read
 * from it. The state object owns all the actions, so the toolbar changes when its fields are
 * changed and the action mode is then invalidated.
 */
package app.ui.actionmode

import android.graphics.Rect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View

/**
 * Whenever text selection is enabled, a floating toolbar is shown near the content. That toolbar
 * provides the following actions: copy, paste, cut, and select all.
 *
 * This class wraps [ActionModeMenuState].
 */
class ActionModeCallbackWrapper(
    private val callback: ActionModeMenuState,
) : ActionMode.Callback2() {

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        callback.populateMenu(mode, menu)
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        // Returning false when there is no mode or menu reports that the menu was not updated.
        mode ?: return false
        menu ?: return false
        ActionModeMenuState.updateMenuItem(
            menu = menu,
            item = ActionModeMenuState.MenuItemOption.Copy,
            action = callback.copyAction,
        )
        ActionModeMenuState.updateMenuItem(
            menu = menu,
            item = ActionModeMenuState.MenuItemOption.Paste,
            action = callback.pasteAction,
        )
        ActionModeMenuState.updateMenuItem(
            menu = menu,
            item = ActionModeMenuState.MenuItemOption.Cut,
            action = callback.cutAction,
        )
        ActionModeMenuState.updateMenuItem(
            menu = menu,
            item = ActionModeMenuState.MenuItemOption.SelectAll,
            action = callback.selectAllAction,
        )
        return true
    }

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        return callback.onItemClicked(mode, item)
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        callback.onDestroy?.invoke()
    }

    override fun onGetContentRect(mode: ActionMode?, view: View?, outRect: Rect?) {
        val rect = callback.contentRect
        // The four values are truncated toward zero and passed to Rect.set as left, top, right and
        // bottom, in that order; a null outRect is left untouched.
        outRect?.set(
            rect.a.toInt(),
            rect.b.toInt(),
            rect.c.toInt(),
            rect.d.toInt(),
        )
    }
}
