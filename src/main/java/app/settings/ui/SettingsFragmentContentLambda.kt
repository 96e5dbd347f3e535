/*
 * Compose callback that either skips its group, when the composer allows it, or draws the
 * fragment's content.
 */
package app.settings.ui

import androidx.compose.runtime.Composer
import com.calbevan.startsolids.scene.settings.SettingsFragment

class SettingsFragmentContentLambda(
    private val fragment: SettingsFragment,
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
        // Skip recomposition when nothing changed and the composer allows it
        if ((p1 and 11) == 2 && p0.skipping) {
            p0.skipToGroupEnd()
        } else {
            // The captured flags are shifted right by 3 and masked with 14 before being passed on;
            // for example, flags 16 give (16 shr 3) and 14 = 2.
            fragment.renderContent(p0, (flags shr 3) and 14)
        }
        return Unit
    }
}
