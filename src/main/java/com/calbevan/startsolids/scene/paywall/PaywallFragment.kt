/*
 * Shows the paywall as a Compose screen and asks the purchases SDK for its offerings once the view
 * exists. The fragment scopes one PaywallViewModel to itself. The screen content receives the
 * fragment, and both offering handlers receive that same view model instance, so request results
 * and the screen meet through it.
 */
package com.calbevan.startsolids.scene.paywall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import paywall.OfferingsSuccessHandler
import paywall.PaywallBaseFragment
import app.paywall.PaywallScreenContent
import app.paywall.PurchaseErrorHandler
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferingsWith

class PaywallFragment : PaywallBaseFragment() {
    companion object {
        const val REQUEST_CODE = 0
    }

    /**
     * Resolves to the fragment itself, so the view model store, creation extras and factory below
     * all come from this fragment; NONE skips locking on first access.
     */
    private val viewModelOwner by lazy(LazyThreadSafetyMode.NONE) { this }
    /**
     * Nothing is built here: the lambdas run on the first read of value, so the first getViewModel
     * call creates the view model and later calls reuse it.
     */
    val viewModelDelegate = createViewModelLazy(
        PaywallViewModel::class,
        { (viewModelOwner as ViewModelStoreOwner).viewModelStore },
        {
            (viewModelOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        },
        {
            (viewModelOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        }
    )

    override fun onCreateView(
        inflater: LayoutInflater, 
        container: ViewGroup?, 
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Builds the screen content with this fragment, then invokes the result to emit
                // the UI.
                PaywallScreenContent(fragment = this@PaywallFragment)()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs after onCreateView has set the Compose content; a failed request goes to the error
        // handler and a successful one to the offerings handler.
        Purchases.sharedInstance.getOfferingsWith(
            PurchaseErrorHandler(getViewModel()),
            OfferingsSuccessHandler(getViewModel())
        )
    }

    fun getViewModel(): PaywallViewModel {
        return viewModelDelegate.value
    }
}
