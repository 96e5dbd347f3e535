package com.calbevan.startsolids.scene.foodsearch

import androidx.lifecycle.b0_2
import com.calbevan.startsolids.data.model.SearchFilter
import u4.z_2

class SearchFilterApplyAction(
    private val fragment: SearchFilterFragment
) : Function0<Unit> {
    override fun invoke() {
        val navController = n8.a_2.D(fragment)

        // Scans the back stack newest first, past the current entry, for the first entry whose b
        // is not z_2.
        val foodSearchEntry = navController.g_4
            .reversed()
            .drop(1) // Skip the current entry
            .firstOrNull { it.b !is z_2 }

        // With no match, nothing is stored under search_filter, but q still runs.
        foodSearchEntry?.let {
            val savedStateHandle = (it.w.value as b0_2?)
            savedStateHandle?.b(
                SearchFilter(listOf(6, 12)),
                "search_filter"
            )
        }

        navController.q()
    }
}
