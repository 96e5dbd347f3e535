/*
 * Chooses what the paywall body shows for each PaywallResult: a spinner while idle, themed loaded
 * content, or themed failure content.
 */
package app.paywall

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import com.calbevan.startsolids.scene.paywall.PaywallFragment
import paywall.PaywallResult
import ui.theme.AppTheme

internal class PaywallStateContent(
    private val state: PaywallResult,
    private val fragment: PaywallFragment,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Smart casts hand each branch its narrowed state for its content class, and any other
        // result draws nothing.
        when (state) {
            is PaywallResult.Idle -> CircularProgressIndicator()
            is PaywallResult.Loaded -> {
                // Idle draws its spinner outside AppTheme, while the loaded and failure content
                // are wrapped in it.
                AppTheme.ThemedContent {
                    PaywallLoadedContent(
                        state = state,
                        fragment = fragment
                    )()
                }
            }

            is PaywallResult.Failure -> {
                AppTheme.ThemedContent {
                    PaywallFailureContent(
                        state = state,
                        fragment = fragment
                    )()
                }
            }

            else -> Unit
        }
    }
}
