/*
 * Compose callback that renders the settings screen for the captured fragment and view model each
 * time the composer invokes it.
 */
package app.settings.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.calbevan.startsolids.scene.settings.SettingsFragment
import com.calbevan.startsolids.scene.settings.SettingsViewModel

class SettingsScreenLambda(
    private val fragment: SettingsFragment,
    private val viewModel: SettingsViewModel,
    private val flags: Int
) : Function2<
    @JvmSuppressWildcards Composer,
    @JvmSuppressWildcards Int,
    @JvmSuppressWildcards Any?
> {
    override fun invoke(
        p0: @JvmSuppressWildcards Composer,
        p1: @JvmSuppressWildcards Int
    ): Any? {
        // Unlike the content callback, this never checks skipping. The lowest bit is set before
        // updateChangedFlags, so for example captured flags of 0 go in as 1.
        fragment.renderScreen(viewModel, p0, updateChangedFlags(flags or 1))
        return Unit
    }
}
