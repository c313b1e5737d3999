/*
 * Restarts the app with StubServer up, launches MainActivity from the launcher intent, and follows
 * the first-run onboarding. The first test checks that the splash opens over the main screen. The
 * second drives the login, the three pages and the HTML paywall through their view models. It then
 * fires the paywall page's close URL and checks the main screen and the stored onboarding flag.
 */
package org.belrelix.wtplant.app.view.onboarding

import android.app.Application
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.belrelix.wtplant.app.awaitNotNull
import org.belrelix.wtplant.app.awaitScreen
import org.belrelix.wtplant.app.awaitUntil
import org.belrelix.wtplant.app.repository.IMainFirstLaunchRepository
import org.belrelix.wtplant.app.stopApp
import org.belrelix.wtplant.app.view.activity.main.MainActivity
import org.belrelix.wtplant.app.view.onboarding.login.OnboardingLoginFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import stubserver.StubServer

/** The first start's onboarding, from MainActivity's start. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    /**
     * Getters rather than stored values: setUp restarts the app, so each read fetches the context
     * and the Koin now in place.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val koin get() = GlobalContext.get()

    @Before
    fun setUp() {
        StubServer.start(app.getString(R.string.server_url))
        // The Application started before the stub server was up, and its banner config may have
        // failed: the program starts again, as on a next launch, with the server there.
        stopApp()
        // Runs the Application's onCreate again after stopApp.
        app.onCreate()
    }

    @After
    fun tearDown() {
        StubServer.stop()
        stopApp()
    }

    @Test
    fun `a first start opens the onboarding over the main screen`() {
        // !! fails if the package declares no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // setup() drives the activity through create, start, resume and visible in one call.
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        awaitUntil("the onboarding opens") {
            activity.navigationController.currentDestination?.id == R.id.onboardingSplashFragment
        }
        // The main screen sits directly under the onboarding on the back stack.
        assertEquals(R.id.mainFragment, activity.navigationController.previousBackStackEntry?.destination?.id)
    }

    @Test
    fun `a first start walks the sign-in and the pages to the HTML paywall, which loads the stub server's page and whose close callback ends on the main screen`() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        // the splash hands over to the sign-in once its animation ends
        val login = activity.awaitScreen(R.id.onboardingLoginFragment) as OnboardingLoginFragment
        // Skipping on the login leads to the onboarding pages.
        login.viewModel.onSkipClicked()
        val onboarding = activity.awaitScreen(R.id.onboardingFragment) as OnboardingFragment
        awaitUntil("the three pages are built") { onboarding.viewModel.onboardingPages.value.size == 3 }
        // Starting on page index 0, two Continue taps move to indices 1 and 2, each one awaited.
        // The third tap below leaves the last page.
        for (page in 1..2) {
            onboarding.viewModel.onContinueClicked()
            awaitUntil("page ${page + 1} shows") { onboarding.viewModel.activePageIndex.value == page }
        }
        onboarding.viewModel.onContinueClicked()

        val paywall = activity.awaitScreen(R.id.htmlDynamicSubscriptionFragment)
        val page = awaitNotNull("the banner page loads") {
            // The paywall's WebView is the view of one of its child fragments. A WebView counts
            // only once its shadow records a loaded URL.
            paywall.childFragmentManager.fragments.firstNotNullOfOrNull { it.view as? WebView }?.takeIf { shadowOf(it).lastLoadedUrl != null }
        }
        val url = shadowOf(page).lastLoadedUrl
        // The URL must point under the stub server's html-banners path, at an onboarding page with
        // a lang query.
        assertTrue(url, url.startsWith(StubServer.baseUrl + "html-banners/") && url.contains("/onboarding.html?lang="))
        // the page's close callback
        page.webViewClient.shouldOverrideUrlLoading(page, object : WebResourceRequest {
            override fun getUrl() = Uri.parse("callquietly://close")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        activity.awaitScreen(R.id.mainFragment)
        // Closing also stores that the onboarding was shown.
        assertTrue(runBlocking { koin.get<IMainFirstLaunchRepository>().isOnboardingShown() })
    }
}
