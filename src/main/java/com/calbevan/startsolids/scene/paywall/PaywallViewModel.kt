/*
 * Holds the paywall screen's state, which starts as Idle, and exposes the base class's snackbar
 * events as the screen's message stream.
 */
package com.calbevan.startsolids.scene.paywall

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import app.analytics.EventLogger
import app.base.BaseAndroidViewModel
import kotlinx.coroutines.flow.Flow
import messages.UiMessage
import paywall.PaywallResult

class PaywallViewModel(
    application: Application,
    logEventUseCase: EventLogger
) : BaseAndroidViewModel(
    application = application,
    logEventUseCase = logEventUseCase
) {
    /**
     * Compose state, so any composable that reads it recomposes whenever a new result is set.
     */
    val paywallState = mutableStateOf<PaywallResult>(PaywallResult.Idle())

    /** The messages the screen shows in its snackbar. */
    val messages: Flow<UiMessage> get() = snackbarEvents
}
