/*
 * Handles an item's check toggle. It replaces the matching entry in the view model's
 * foodTypeGroups with a copy that has the new flag. It then republishes the category state so the
 * screen redraws, and only after that starts saving the change through the update use case.
 */
package app.checklist.ui

import androidx.lifecycle.viewModelScope
import app.checklist.state.ChecklistItemState
import app.checklist.state.ChecklistState
import app.food.usecase.UpdateChecklistUseCase
import com.calbevan.startsolids.scene.checklist.CheckListMainFragment
import kotlinx.coroutines.launch

class CheckedItemUpdater(private val fragment: CheckListMainFragment) : (ChecklistItemState, Boolean) -> Unit {
    override fun invoke(checklistItem: ChecklistItemState, checked: Boolean) {
        val viewModel = fragment.viewModel
        // i is null only when foodTypeGroups is null; the list is then left as it is.
        val i = viewModel.foodTypeGroups?.indexOfFirst { it.key == checklistItem.key }
        i?.let {
            viewModel.foodTypeGroups?.removeAt(it)
            // Removing and inserting at the same index keeps the order, so an item at index 2
            // stays at index 2 with its new flag.
            viewModel.foodTypeGroups?.add(it, ChecklistItemState(checklistItem.title, checklistItem.key, checked))
        }
        // The current state must be a category: its title is kept, and toList gives the new state
        // its own copy of the mutable list.
        fragment.viewModel.listState.value = ChecklistState.ChecklistCategory((viewModel.listState.value as ChecklistState.ChecklistCategory).title, viewModel.foodTypeGroups!!.toList())

        // The save runs on viewModelScope without being awaited, so it is cancelled with the view
        // model.
        viewModel.viewModelScope.launch {
            viewModel.useCase.run(UpdateChecklistUseCase.Params(checklistItem.key, checked))
        }
    }
}
