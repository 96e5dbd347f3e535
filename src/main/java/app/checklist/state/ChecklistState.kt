/*
 * Being sealed, a when over it must cover the main list and one category, the only two states.
 */
package app.checklist.state

import app.scene.args.FoodTypeUIModel

/**
 * What the checklist screen shows: the food categories with their counts, or one category's
 * foods.
 */
sealed class ChecklistState {
    data class ChecklistMainState(val items: List<FoodTypeUIModel>) : ChecklistState()

    data class ChecklistCategory(val title: String, val items: List<ChecklistItemState>) : ChecklistState()
}
