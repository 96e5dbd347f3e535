package plan

import androidx.compose.ui.graphics.Color

/**
 * Colours of a plan button; selected is the background a PlanButton takes while it is chosen.
 */
sealed class ItemColor(val selected: Color) {
    /** One colour for the selected state. */
    class Solid(selected: Color) : ItemColor(selected)
}
