package com.calbevan.startsolids.scene.foodsearch

import androidx.lifecycle.SavedStateHandle
import com.calbevan.startsolids.data.model.SearchFilter
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment

class SearchFilterApplyAction(
    private val fragment: SearchFilterFragment
) : Function0<Unit> {
    override fun invoke() {
        val navController = NavHostFragment.findNavController(fragment)

        // Scans the back stack newest first, past the current entry, for the first entry that is a
        // screen, not a graph.
        val foodSearchEntry = navController.currentBackStack.value
            .reversed()
            .drop(1) // Skip the current entry
            .firstOrNull { it.destination !is NavGraph }

        // With no match, nothing is stored under search_filter, but the screen still closes.
        foodSearchEntry?.let {
            val savedStateHandle: SavedStateHandle? = it.savedStateHandle
            savedStateHandle?.set("search_filter",
                SearchFilter(listOf(6, 12)),
            )
        }

        navController.popBackStack()
    }
}
