package org.belrelix.wtplant.app.view.subscription

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.belrelix.wtplant.app.repository.IBillingProductsRepository
import org.belrelix.wtplant.app.repository.IPremiumStateRepository
import org.belrelix.wtplant.app.repository.isPremium
import org.belrelix.wtplant.app.stopApp
import org.belrelix.wtplant.app.view.subscription.model.SubsPageUi
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toCharSequence
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.module.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.binds
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import stubserver.StubServer

/** The native paywall's view model as the program's Koin graph builds it, over the billing stand-in. */
@RunWith(RobolectricTestRunner::class)
class PaywallTest {

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val koin get() = GlobalContext.get()

    @Before
    fun setUp() {
        StubServer.start(app.getString(R.string.server_url))
        loadKoinModules(module { // until the hub lands
            viewModel { (arg: DynamicSubscriptionArg) ->
                DynamicSubscriptionViewModel(
                    args = arg,
                    adsInteractor = get(),
                    billingServerInteractor = get(),
                    premiumStateRepository = get(),
                    billingProductsRepository = get(),
                    dynamicSubscriptionRepository = get(),
                    appStateRepository = get(),
                    firstLaunchRepository = get(),
                    screenSystemBarsTracker = get(),
                    trackerScreenNavigation = get(),
                    trackerSubscription = get(),
                )
            }
        })
    }

    @After
    fun tearDown() {
        StubServer.stop()
        stopApp()
    }

    private fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
    }

    @Test
    fun `the paywall shows the store's price and a cancelled purchase leaves premium locked`() {
        val viewModel = koin.get<DynamicSubscriptionViewModel> { parametersOf(DynamicSubscriptionArg(DynamicSubscriptionArg.Source.MAIN)) }
        val billing = koin.get<IBillingProductsRepository>()
        val premium = koin.get<IPremiumStateRepository>()
        waitFor { billing.subscriptionsProductInfo.value.isNotEmpty() && viewModel.pages.value.isNotEmpty() }

        val page = viewModel.pages.value.single() as SubsPageUi.BannerPage.Subs004
        val shownPrice = page.bannerUi.price.toCharSequence(app).toString()
        val product = billing.subscriptionsProductInfo.value.values.first { it.productDetails.price == shownPrice }
        assertTrue(shownPrice.startsWith("$"))

        // The store's purchase flow is cancelled: still locked.
        viewModel.onContinueClicked()
        waitFor { false }
        assertFalse(premium.isPremium())
        assertTrue(viewModel.pages.value.isNotEmpty())
    }
}
