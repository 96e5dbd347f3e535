package paywall

/** The paywall's fragment base: the Hilt-style base that joins a fragment to its component. */
typealias PaywallBaseFragment = com.calbevan.startsolids.scene.onboarding.BaseFragment
