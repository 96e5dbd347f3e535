package app.paywall

import com.calbevan.startsolids.scene.paywall.PaywallFragment
import com.calbevan.startsolids.scene.paywall.PaywallViewModel

/** The paywall fragment's view model, under the name the paywall's actions read. */
internal val PaywallFragment.viewModel: PaywallViewModel
    get() = getViewModel()
