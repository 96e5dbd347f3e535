/*
 * Opens the terms page in a Custom Tab when invoked from the paywall, following the same steps as
 * the privacy action with a different address.
 */
package app.paywall

import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.calbevan.startsolids.scene.paywall.PaywallFragment

internal class OpenTermsAction(private val fragment: PaywallFragment) : () -> Unit {
    override fun invoke() {
        val context = fragment.requireContext()
        val customTabsIntent =
            CustomTabsIntent.Builder()
                .build()
        val uri = Uri.parse("https://docs.example/terms/home")
        customTabsIntent.intent.setData(uri)
        ContextCompat.startActivity(context, customTabsIntent.intent, customTabsIntent.startAnimationBundle)
    }
}
