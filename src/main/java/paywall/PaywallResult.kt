/*
 * Models paywall loading as idle, loaded with an optional state, or failed with a message.
 */
package paywall

sealed class PaywallResult {
    class Idle : PaywallResult()
    class Loaded(
        val paywallState: PaywallState?,
    ) : PaywallResult()
    class Failure(
        val errorMessage: String,
    ) : PaywallResult()
}
