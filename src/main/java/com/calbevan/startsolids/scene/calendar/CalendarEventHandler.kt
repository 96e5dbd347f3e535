package com.calbevan.startsolids.scene.calendar

/** Marks a view model that hands tracker-calendar events (ShowFoodEvent, ShowPoopEvent) to its screen. */
interface CalendarEventHandler
