/*
 * Opens the privacy page in a Custom Tab when the paywall calls this no-argument action, using the
 * fragment's context to start the tab.
 */
package app.paywall

import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.calbevan.startsolids.scene.paywall.PaywallFragment

internal class OpenPrivacyAction(private val fragment: PaywallFragment) : () -> Unit {
    override fun invoke() {
        // requireContext throws if the fragment is detached, so this must run only while the
        // paywall is shown.
        val context = fragment.requireContext()
        val customTabsIntent =
            CustomTabsIntent.Builder()
                .build()
        val uri = Uri.parse("https://docs.example/privacy/home")
        customTabsIntent.intent.setData(uri)
        // ContextCompat.startActivity forwards the tab's start animation bundle with the intent,
        // so the tab opens with its configured transition.
        ContextCompat.startActivity(context, customTabsIntent.intent, customTabsIntent.startAnimationBundle)
    }
}
