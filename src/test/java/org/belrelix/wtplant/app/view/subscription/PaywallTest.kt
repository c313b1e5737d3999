/*
 * Runs the app's native paywall screens under Robolectric, with StubServer answering. The prices
 * the screens show are checked against the product details the billing repository holds. One test
 * waits for the start-up events so no offer opens over the main screen, then opens the paywall
 * from the home tab's premium card. The other restarts with a remote config that turns the special
 * offer on, and that offer opens at start-up by itself. In both, the purchase button is pressed,
 * the main looper is run, premium must still be off and the paywall still shown, and the close
 * button must lead back to the main screen.
 */
package org.belrelix.wtplant.app.view.subscription

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.belrelix.wtplant.app.announceNetwork
import org.belrelix.wtplant.app.awaitScreen
import org.belrelix.wtplant.app.awaitUntil
import org.belrelix.wtplant.app.data.interactors.IMandatoryEventsInteractor
import org.belrelix.wtplant.app.idleMainLooper
import org.belrelix.wtplant.app.mainHost
import org.belrelix.wtplant.app.openTab
import org.belrelix.wtplant.app.providers.BillingProduct
import org.belrelix.wtplant.app.reached
import org.belrelix.wtplant.app.repository.IBillingProductsRepository
import org.belrelix.wtplant.app.repository.IPremiumStateRepository
import org.belrelix.wtplant.app.repository.isPremium
import org.belrelix.wtplant.app.restartWithRemoteConfig
import org.belrelix.wtplant.app.startMainActivity
import org.belrelix.wtplant.app.stopApp
import org.belrelix.wtplant.app.view.subscription.model.SubsPageUi
import org.belrelix.wtplant.app.view.util.toCharSequence
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import stubserver.StubServer

/** The native paywall from MainActivity's start, over the billing stand-in (which answers unpaid). The HTML paywall: OnboardingTest. */
@RunWith(RobolectricTestRunner::class)
class PaywallTest {

    /**
     * This is a getter, so each test reads its own Application.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * This is read on each access, once the started app has Koin running.
     */
    private val koin get() = GlobalContext.get()

    @Before
    fun setUp() = StubServer.start(app.getString(R.string.server_url))

    @After
    fun tearDown() {
        // The server is stopped before the app, the same order as the other app tests.
        StubServer.stop()
        stopApp()
    }

    @Test
    fun `home's premium card opens the paywall with the store's price, and a cancelled purchase leaves premium locked`() {
        val activity = startMainActivity()
        announceNetwork()
        // with the remote config's defaults the start-up events open no special offer
        awaitUntil("the start-up events are checked") { koin.get<IMandatoryEventsInteractor>().events.replayCache.isNotEmpty() }
        // After the events arrive, the looper is run a few more times so that any navigation they
        // cause has happened before the destination is checked.
        repeat(5) { idleMainLooper() }
        // The main screen must still be current. An offer opened by the start-up events would have
        // moved the destination.
        assertEquals(R.id.mainFragment, activity.mainHost().navController.currentDestination?.id)
        activity.openTab(R.id.tab_home).requireView().findViewById<View>(R.id.subscription_card).reached().performClick()
        val paywall = activity.awaitScreen(R.id.dynamicSubscriptionFragment) as DynamicSubscriptionFragment
        val billing = koin.get<IBillingProductsRepository>()
        // The wait allows 30 seconds, since both the store's products and the paywall's pages must
        // have arrived before the page can be read.
        awaitUntil("the store's products and the page come", 30_000) {
            billing.subscriptionsProductInfo.value.isNotEmpty() && paywall.viewModel.pages.value.isNotEmpty()
        }

        // single() fails if more than one page arrives, and the cast fixes Subs004 as the page
        // that the default config gives.
        val page = paywall.viewModel.pages.value.single() as SubsPageUi.BannerPage.Subs004
        // The banner's price is a text value turned into a string with the app's context, so it
        // reads the same way the screen would show it.
        val shownPrice = page.bannerUi.price.toCharSequence(app).toString()
        assertTrue(shownPrice.startsWith("$"))
        // The shown price must equal some product's formatted store price. This ties the page to
        // the billing data rather than to a fixed text.
        assertTrue(billing.subscriptionsProductInfo.value.values.any { it.productDetails.price == shownPrice })
        val view = paywall.requireView()
        // A hidden or missing price view gives null and does not count, and contains() lets the
        // price sit inside longer text.
        awaitUntil("the page shows the price") { view.findViewById<TextView>(R.id.price)?.takeIf { it.isShown }?.text?.contains(shownPrice) == true }

        // The store's purchase flow is cancelled: still locked, still on the paywall.
        view.findViewById<View>(R.id.continueButton).reached().performClick()
        // A cancelled purchase gives no new state to wait for, so the looper is run a fixed 100
        // times before checking that nothing changed.
        repeat(100) { idleMainLooper() }
        // Premium must still be locked after the cancelled purchase.
        assertFalse(koin.get<IPremiumStateRepository>().isPremium())
        // The paywall must still be the current destination.
        assertEquals(R.id.dynamicSubscriptionFragment, activity.mainHost().navController.currentDestination?.id)
        // Its close button closes it.
        view.findViewById<View>(R.id.btn_cancel).reached().performClick()
        // The close button must bring back mainFragment.
        activity.awaitScreen(R.id.mainFragment)
    }

    @Test
    fun `the remote config's special offer opens the offer page at start-up with the store's prices, and its purchase stays unpaid`() {
        // The config flag is set before the activity starts, so it is in place when the start-up
        // events decide to open the special offer.
        restartWithRemoteConfig("and_special_offer_prod" to "1")
        val activity = startMainActivity()
        announceNetwork()
        // No tap is made here; the offer page must open by itself at start-up.
        val page = activity.awaitScreen(R.id.dynamicSubscriptionFragment).requireView()
        val prices = koin.get<IBillingProductsRepository>().subscriptionsProductInfo
        // This gives null while the store has not yet given the product with that id.
        fun price(product: BillingProduct.Subs) = prices.value[product.id]?.productDetails?.price
        // This gives null for a view that is missing or hidden, so only text on screen counts.
        fun shown(id: Int) = page.findViewById<TextView>(id)?.takeIf { it.isShown }?.text?.toString()
        awaitUntil("the offer page shows the store's prices", 30_000) {
            // The non-null check on YEARLY_20 keeps a missing product and a missing view from
            // matching as null == null. price_main must equal its price exactly, while price_offer
            // need only contain the offer's price.
            price(BillingProduct.Subs.YEARLY_20) != null && shown(R.id.price_main) == price(BillingProduct.Subs.YEARLY_20) &&
                price(BillingProduct.Subs.YEARLY_10_SPECIAL_OFFER)?.let { shown(R.id.price_offer)?.contains(it) } == true
        }
        // The offer title is a fixed text here, not one taken from the store.
        assertEquals("-50%", shown(R.id.offer_title))

        // The store's purchase flow is cancelled: still locked, still on the offer page.
        page.findViewById<View>(R.id.btn_continue).reached().performClick()
        // As on the native paywall, a fixed number of looper runs stands in for a state that never
        // comes after a cancelled purchase.
        repeat(100) { idleMainLooper() }
        assertFalse(koin.get<IPremiumStateRepository>().isPremium())
        assertEquals(R.id.dynamicSubscriptionFragment, activity.mainHost().navController.currentDestination?.id)
        // The offer page's close view has its own id, close, unlike the paywall's btn_cancel.
        page.findViewById<View>(R.id.close).reached().performClick()
        activity.awaitScreen(R.id.mainFragment)
    }
}
