/*
 * Checks that the Application named in the manifest starts Koin with the build's modules, and how
 * the mandatory start-up events follow first-launch state across restarts. Each test ends with
 * stopApp, which undoes the process-wide setup. Inside a test, stopApp followed by onCreate stands
 * for a new process start, while anything persisted, such as the onboarding flag, carries over.
 */
package org.belrelix.wtplant.app

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.belrelix.wtplant.ads.AdsProperties
import org.belrelix.wtplant.app.data.datasources.IDataSourceRemoteLogger
import org.belrelix.wtplant.app.data.interactors.IDeepLinkInteractor
import org.belrelix.wtplant.app.data.interactors.IMandatoryEventsInteractor
import org.belrelix.wtplant.app.data.model.DeepLinkNavigation
import org.belrelix.wtplant.app.repository.IMainFirstLaunchRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WTPlantApplicationTest {

    @After
    fun tearDown() = stopApp()

    @Test
    fun `the manifest's application starts Koin with the modules in the build`() {
        assertTrue(ApplicationProvider.getApplicationContext<android.app.Application>() is WTPlantApplication)
        val koin = GlobalContext.get()
        assertNotNull(koin.get<IDataSourceRemoteLogger>())
        assertEquals("", koin.getProperty<String>(AdsProperties.APPLOVIN_KEY))
    }

    @Test
    fun `a start after the onboarding offers the login screen once, a deep link's check later does not`() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<WTPlantApplication>()
        // the first start asks for the onboarding (the main screen checks once the app setup is done), which is then shown
        GlobalContext.get().get<IMandatoryEventsInteractor>().doCheckMandatoryEvents()
        // Waits up to 10 s for the first event that the check above emits.
        val first = withTimeout(10_000) { GlobalContext.get().get<IMandatoryEventsInteractor>().events.first() }
        // A first start asks for onboarding and does not yet offer login.
        assertTrue(first.hasOnboarding && !first.showLoginScreen)
        // This persisted flag is what the next start reads to skip onboarding.
        GlobalContext.get().get<IMainFirstLaunchRepository>().markOnboardingAsShown()

        stopApp()
        // A restart with fresh Koin that keeps the persisted state.
        app.onCreate()
        GlobalContext.get().get<IMandatoryEventsInteractor>().doCheckMandatoryEvents()
        val events = GlobalContext.get().get<IMandatoryEventsInteractor>().events
        val next = withTimeout(10_000) { events.first() }
        // Once onboarding is done, this start offers the login screen.
        assertTrue(!next.hasOnboarding && next.showLoginScreen)
        GlobalContext.get().get<IDeepLinkInteractor>().proceedWithDeepLinkNavigation(DeepLinkNavigation.Diagnose)
        // first with a predicate skips earlier events, so this reads the event the Diagnose deep
        // link caused, and it must not offer login.
        assertFalse(withTimeout(10_000) { events.first { it.hasDeepLinkNavigation } }.showLoginScreen)
    }
}
