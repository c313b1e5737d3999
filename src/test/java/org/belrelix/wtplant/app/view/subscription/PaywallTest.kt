package org.belrelix.wtplant.app.view.subscription

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.belrelix.wtplant.app.announceNetwork
import org.belrelix.wtplant.app.awaitScreen
import org.belrelix.wtplant.app.awaitUntil
import org.belrelix.wtplant.app.idleMainLooper
import org.belrelix.wtplant.app.mainHost
import org.belrelix.wtplant.app.openTab
import org.belrelix.wtplant.app.repository.IBillingProductsRepository
import org.belrelix.wtplant.app.repository.IPremiumStateRepository
import org.belrelix.wtplant.app.repository.isPremium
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

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val koin get() = GlobalContext.get()

    @Before
    fun setUp() = StubServer.start(app.getString(R.string.server_url))

    @After
    fun tearDown() {
        StubServer.stop()
        stopApp()
    }

    @Test
    fun `home's premium card opens the paywall with the store's price, and a cancelled purchase leaves premium locked`() {
        val activity = startMainActivity()
        announceNetwork()
        activity.openTab(R.id.tab_home).requireView().findViewById<View>(R.id.subscription_card).performClick()
        val paywall = activity.awaitScreen(R.id.dynamicSubscriptionFragment) as DynamicSubscriptionFragment
        val billing = koin.get<IBillingProductsRepository>()
        awaitUntil("the store's products and the page come", 30_000) {
            billing.subscriptionsProductInfo.value.isNotEmpty() && paywall.viewModel.pages.value.isNotEmpty()
        }

        val page = paywall.viewModel.pages.value.single() as SubsPageUi.BannerPage.Subs004
        val shownPrice = page.bannerUi.price.toCharSequence(app).toString()
        assertTrue(shownPrice.startsWith("$"))
        assertTrue(billing.subscriptionsProductInfo.value.values.any { it.productDetails.price == shownPrice })

        // The store's purchase flow is cancelled: still locked, still on the paywall.
        paywall.viewModel.onContinueClicked()
        repeat(100) { idleMainLooper() }
        assertFalse(koin.get<IPremiumStateRepository>().isPremium())
        assertEquals(R.id.dynamicSubscriptionFragment, activity.mainHost().navController.currentDestination?.id)
    }
}
