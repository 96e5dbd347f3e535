package com.calbevan.startsolids.scene.calendar

import com.calbevan.startsolids.data.model.FoodEvent

/** One-shot request to open a food event for editing, and whether that screen keeps the bottom bar. */
data class ShowFoodEvent(val event: FoodEvent, val showBottomNavigation: Boolean)
