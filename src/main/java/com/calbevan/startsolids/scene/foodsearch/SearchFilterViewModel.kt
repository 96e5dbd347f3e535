package com.calbevan.startsolids.scene.foodsearch

import android.app.Application
import app.analytics.EventLogger
import app.base.BaseAndroidViewModel

/**
 * View model of the search filter screen. The filter itself is handed back to the food search
 * screen through the navigation back stack (SearchFilterApplyAction), so it keeps no state of its
 * own beyond the base view model's.
 */
class SearchFilterViewModel(
    application: Application,
    logEventUseCase: EventLogger,
) : BaseAndroidViewModel(application, logEventUseCase)
