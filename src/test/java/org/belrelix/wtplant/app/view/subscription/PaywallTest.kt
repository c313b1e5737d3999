package org.belrelix.wtplant.app.view.subscription

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.belrelix.wtplant.app.awaitUntil
import org.belrelix.wtplant.app.data.interactors.IHtmlBannersInteractor
import org.belrelix.wtplant.app.idleMainLooper
import org.belrelix.wtplant.app.navigation.NavigationCommand
import org.belrelix.wtplant.app.repository.IBillingProductsRepository
import org.belrelix.wtplant.app.repository.IMainFirstLaunchRepository
import org.belrelix.wtplant.app.repository.IPremiumStateRepository
import org.belrelix.wtplant.app.repository.isPremium
import org.belrelix.wtplant.app.stopApp
import org.belrelix.wtplant.app.view.subscription.html.HtmlDynamicSubscriptionArg
import org.belrelix.wtplant.app.view.subscription.html.HtmlDynamicSubscriptionStateUi
import org.belrelix.wtplant.app.view.subscription.html.HtmlDynamicSubscriptionViewModel
import org.belrelix.wtplant.app.view.subscription.model.SubsPageUi
import org.belrelix.wtplant.app.view.util.toCharSequence
import org.belrelix.wtplant.html.banner.di.HtmlBannerComponent
import org.belrelix.wtplant.html.banner.model.WebViewCallbackCloseAction
import org.belrelix.wtplant.html.banner.ui.HtmlBannerWebViewViewModel
import org.belrelix.wtplant.html.banner.ui.model.HtmlBannerEvent
import org.belrelix.wtplant.html.banner.ui.model.HtmlBannerState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.module.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import stubserver.StubServer

/** The native and HTML paywalls' view models as the program's Koin graph builds them, over the billing stand-in and the stub server. */
@RunWith(RobolectricTestRunner::class)
class PaywallTest {

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val koin get() = GlobalContext.get()

    @Before
    fun setUp() {
        StubServer.start(app.getString(R.string.server_url))
        // The Application started before the stub server was up, and its banner config may have
        // failed: the program starts again, as on a next launch, with the server there.
        stopApp()
        app.onCreate()
    }

    @After
    fun tearDown() {
        StubServer.stop()
        stopApp()
    }

    private fun waitFor(condition: () -> Boolean) = awaitUntil("the paywall gets there", 30_000, condition = condition)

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
        repeat(100) { idleMainLooper() }
        assertFalse(premium.isPremium())
        assertTrue(viewModel.pages.value.isNotEmpty())
    }

    @Test
    fun `the HTML paywall loads the stub server's page and the page's close callback closes onboarding`() {
        // the program sets the banners up at its start, from the stub server's config
        val banners = koin.get<IHtmlBannersInteractor>()
        waitFor { banners.bannersState.value.onboarding is IHtmlBannersInteractor.BannerState.Ready }
        val paywall = koin.get<HtmlDynamicSubscriptionViewModel> {
            parametersOf(HtmlDynamicSubscriptionArg(false, HtmlDynamicSubscriptionArg.Source.ONBOARDING))
        }
        waitFor { paywall.state.value is HtmlDynamicSubscriptionStateUi.BannerContent }
        val url = (paywall.state.value as HtmlDynamicSubscriptionStateUi.BannerContent).url
        assertTrue(url, url.startsWith(StubServer.baseUrl + "html-banners/") && url.contains("/onboarding.html?lang="))

        // The banner view shows the page and turns its callbacks into actions for the paywall.
        val banner = HtmlBannerComponent.Builder().build().viewModelFactory()
            .create(HtmlBannerWebViewViewModel::class.java)
        val actions = mutableListOf<HtmlBannerEvent>()
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch { banner.bannerEvents.collect { actions += it } }
        banner.loadBannerUrl(url)
        waitFor { banner.bannerState.value == HtmlBannerState.Loading }
        assertEquals(url, runBlocking { banner.commands.first().consume()?.url })

        assertTrue(banner.shouldOverrideUrlLoading(Uri.parse("callquietly://close")))
        waitFor { actions.isNotEmpty() }
        collecting.cancel()
        assertEquals(HtmlBannerEvent.Action(WebViewCallbackCloseAction), actions.single())
        paywall.onBannerCloseClicked()
        waitFor { paywall.navigationCommand.value != null }
        assertEquals(R.id.action_global_to_mainFragment, (paywall.navigationCommand.value as NavigationCommand.To).action)
        assertTrue(runBlocking { koin.get<IMainFirstLaunchRepository>().isOnboardingShown() })
    }
}
