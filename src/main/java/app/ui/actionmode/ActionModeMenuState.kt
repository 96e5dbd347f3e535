/*
 * Holds the actions behind the selection toolbar and turns them into menu items, so an item exists
 * only while its action is non-null. populateMenu builds the first menu, updateMenuItem adds or
 * removes single items on later prepares, and onItemClicked maps an item id back to its action.
 */
package app.ui.actionmode

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import h1.d_2

class ActionModeMenuState(val onDestroy: (() -> Unit)?) {
    var contentRect: d_2 = d_2.e
    var copyAction: (() -> Unit)? = null
    var pasteAction: (() -> Unit)? = null
    var cutAction: (() -> Unit)? = null
    var selectAllAction: (() -> Unit)? = null

    fun onItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        // A null item throws, and an id outside the four options returns false, so the click is
        // not consumed. A known id, such as 2 for Cut, finishes the mode and returns true even if
        // its action has become null.
        val action = when (item!!.itemId) {
            MenuItemOption.Copy.itemId -> copyAction
            MenuItemOption.Paste.itemId -> pasteAction
            MenuItemOption.Cut.itemId -> cutAction
            MenuItemOption.SelectAll.itemId -> selectAllAction
            else -> return false
        }
        action?.invoke()
        mode?.finish()
        return true
    }

    fun populateMenu(mode: ActionMode?, menu: Menu?) {
        // Both arguments must be non-null, or IllegalArgumentException is thrown; items are added
        // without checking for ones already present.
        requireNotNull(menu)
        requireNotNull(mode)
        if (copyAction != null) {
            addMenuItem(menu, MenuItemOption.Copy)
        }
        if (pasteAction != null) {
            addMenuItem(menu, MenuItemOption.Paste)
        }
        if (cutAction != null) {
            addMenuItem(menu, MenuItemOption.Cut)
        }
        if (selectAllAction != null) {
            addMenuItem(menu, MenuItemOption.SelectAll)
        }
    }

    /** Toolbar entries; the ordinal serves as both menu item id and order. */
    enum class MenuItemOption {
        Copy,
        Paste,
        Cut,
        SelectAll;

        val itemId: Int
            get() = ordinal

        val titleRes: Int
            get() = when (this) {
                Copy -> android.R.string.copy
                Paste -> android.R.string.paste
                Cut -> android.R.string.cut
                SelectAll -> android.R.string.selectAll
            }
    }

    companion object {
        fun updateMenuItem(menu: Menu, item: MenuItemOption, action: (() -> Unit)?) {
            if (action != null && menu.findItem(item.itemId) == null) {
                addMenuItem(menu, item)
            } else if (action == null && menu.findItem(item.itemId) != null) {
                menu.removeItem(item.itemId)
            }
        }

        fun addMenuItem(menu: Menu, item: MenuItemOption) {
            // Uses group 0, with both id and order set to the ordinal, so the items sort as Copy,
            // Paste, Cut, SelectAll.
            menu.add(0, item.itemId, item.itemId, item.titleRes).setShowAsAction(
                MenuItem.SHOW_AS_ACTION_IF_ROOM
            )
        }
    }
}
