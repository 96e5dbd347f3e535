/*
 * Builds the view for one food type. It keeps the checklist entries whose foodType matches and
 * turns each into an item state with a localized title. It stores them as foodTypeGroups and
 * publishes a category state.
 */
package app.checklist.ui

import app.checklist.state.ChecklistItemState
import app.checklist.state.ChecklistState
import util.AppUtils
import com.calbevan.startsolids.R
import com.calbevan.startsolids.scene.checklist.CheckListMainFragment

class FoodTypeFilter(private val fragment: CheckListMainFragment) : (String) -> Unit {
    override fun invoke(foodType: String) {
        val viewModel = fragment.viewModel
        // Each entry's value is a map. A missing or non-string foodType or key makes the String
        // cast throw.
        val map = viewModel.checklistItems?.filter { 
            (it.value["foodType"] as String) == foodType 
        }?.map {
            ChecklistItemState(
                viewModel.context.getString(AppUtils.getStringResource(viewModel.context, it.value["key"] as String)),
                it.key,
                it.value["checked"] as? Boolean ?: false)
        }
        // CheckedItemUpdater later edits this same list in place on each toggle.
        fragment.viewModel.foodTypeGroups = map?.toMutableList()
        var title = viewModel.context.getString(AppUtils.getStringResource(viewModel.context, foodType))
        // The title is the localized food type, a space, then the checklist tab label.
        title = title + " " + viewModel.context.getString(R.string.tab_bar_checklist)
        // If checklistItems is null, foodTypeGroups is null too, and the !! here throws.
        fragment.viewModel.listState.value = ChecklistState.ChecklistCategory(title, viewModel.foodTypeGroups!!.toList())
    }
}
