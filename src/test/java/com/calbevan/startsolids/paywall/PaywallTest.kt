/*
 * Drives the paywall from the UI under Robolectric. Each test signs a fresh account in through
 * AppDriver, then calls openPaywall to have the calendar screen's view model post the paywall
 * navigation. It then taps Compose semantics nodes and checks the destination, the texts, toasts,
 * dialogs or started intents. Store behaviour is set per test through Purchases.sharedInstance, by
 * emptying its catalogue or marking the customer premium, and that has to happen before
 * openPaywall. The After hook stops the app so nothing carries into the next test.
 */
package com.calbevan.startsolids.paywall

import android.content.Intent
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.calbevan.startsolids.AppDriver
import com.calbevan.startsolids.R
import com.calbevan.startsolids.scene.calendar.CalendarFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.revenuecat.purchases.Purchases
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The paywall as the app opens it for premium content: a view model's showDefaultState posts
 * action_global_to_paywall (here the tracker's, the screen a signed-in user lands on), on the
 * RevenueCat stand-in's catalogue, for a user who has bought nothing.
 */
@RunWith(RobolectricTestRunner::class)
class PaywallTest {
    /**
     * JUnit builds a new instance for every test method, so each test gets its own driver and its
     * own app.
     */
    private val app = AppDriver()

    @Before
    fun signIn() {
        app.newAccount()
        // Every test starts signed in on the screen that sign-in lands on, and openPaywall relies
        // on that screen being the calendar.
        app.start().signIn("mum@mail.com", "secret1")
    }

    /** The paywall's animation runs for ever: end it with the app, or it runs on into the next test. */
    @After
    fun closeApp() = app.stop()

    @Test
    fun theStoresOffersAreShown() {
        openPaywall()
        assertEquals(R.id.paywallFragment, app.destination())
        // The bottom bar is hidden while the paywall shows; closing it brings the bar back, as
        // closeReturnsToWhereTheUserWas checks.
        assertFalse(app.activity.requireViewById<BottomNavigationView>(R.id.main_bottom_nav).isShown)
        // Each text is passed as the assertion message, so a failure names the one text that is
        // missing.
        for (text in listOf("Restore purchases", "Start Solids Premium", "Every recipe", "Premium, monthly", "$4.99",
                "Premium, yearly", "$29.99", "Terms of use", "Privacy policy")) assertTrue(text, app.shows(text))
    }

    @Test
    fun buyingAnOfferLeavesTheUserUnpaidAndTheStoreSaysWhy() {
        openPaywall()
        app.tap("Premium, monthly")
        assertEquals(R.id.paywallFragment, app.destination())
        // The latest toast doubles as the message, so a failure shows what was reported instead.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("Premium, monthly was not bought"))
    }

    @Test
    fun restoreSaysThereIsNothingToRestore() {
        openPaywall()
        app.tap("Restore purchases")
        assertTrue(app.shows("There is no purchase to restore."))
        assertEquals(R.id.paywallFragment, app.destination())
    }

    @Test
    fun closeReturnsToWhereTheUserWas() {
        openPaywall()
        // single throws unless exactly one clickable node has this content description, so another
        // such button on the paywall would break this lookup.
        val close = app.nodes().single { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") }
        click(close)
        assertEquals(R.id.calendarFragment, app.destination())
        assertTrue(app.activity.requireViewById<BottomNavigationView>(R.id.main_bottom_nav).isShown)
    }

    @Test
    fun termsAndPrivacyOpenTheirPagesInTheBrowser() {
        openPaywall()
        app.tap("Terms of use")
        // Each tap starts one activity, and browsed consumes them in the order they were started.
        assertEquals("https://docs.example/terms/home", browsed())
        app.tap("Privacy policy")
        assertEquals("https://docs.example/privacy/home", browsed())
    }

    @Test
    fun whenTheOffersFailToLoadADialogSaysWhyAndDismissLeaves() {
        // The catalogue is emptied before openPaywall so the paywall finds no packages when it
        // opens.
        Purchases.sharedInstance.catalogue.packages.clear()
        openPaywall()
        // The dialog's content sits in its own window, so its nodes are read from that window's
        // decor view, not the activity's.
        val dialog = app.nodes(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(dialog.any { n -> app.texts(n).any { "The store has no products to offer." in it } })
        // The match lands on a text node, and click climbs from it to the clickable ancestor.
        click(dialog.first { "Dismiss" in app.texts(it) })
        assertEquals(R.id.calendarFragment, app.destination())
    }

    /** The paid branch: once the store has the customer premium (a test's call), buying or restoring closes the paywall. */
    @Test
    fun aPremiumCustomerLeavesThePaywallOnBuyingOrRestoring() {
        // Premium is set before opening, so both the buy and the restore below take the paid
        // branch.
        Purchases.sharedInstance.markPremiumForTests()
        openPaywall()
        app.tap("Premium, yearly")
        assertEquals(R.id.calendarFragment, app.destination())
        // The purchase closed the paywall, so it is opened again for the restore.
        openPaywall()
        app.tap("Restore purchases")
        assertEquals(R.id.calendarFragment, app.destination())
    }

    private fun openPaywall() {
        (app.host().childFragmentManager.primaryNavigationFragment as CalendarFragment).viewModel.showDefaultState()
        app.settle()
    }

    private fun browsed(): String? {
        // nextStartedActivity removes the intent it returns, so successive calls see successive
        // starts; when nothing started it returns null and the next line throws.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        return intent.dataString
    }

    /** Clicks the node, or the nearest one above it that takes clicks. */
    private fun click(node: SemanticsNode) {
        var n: SemanticsNode? = node
        // The loop climbs parents until a node carries OnClick; if none does, n ends null and the
        // !! fails the test.
        while (n != null && SemanticsActions.OnClick !in n.config) n = n.parent
        n!!.config[SemanticsActions.OnClick].action!!()
        app.settle()
    }
}
