package com.calbevan.startsolids.scene.calendar

import com.calbevan.startsolids.data.model.PoopEvent

/** One-shot request to open a poop event for editing, and whether that screen keeps the bottom bar. */
data class ShowPoopEvent(val event: PoopEvent, val showBottomNavigation: Boolean)
