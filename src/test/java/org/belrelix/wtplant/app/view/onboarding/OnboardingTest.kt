package org.belrelix.wtplant.app.view.onboarding

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.belrelix.wtplant.app.navigation.NavigationCommand
import org.belrelix.wtplant.app.repository.IMainFirstLaunchRepository
import org.belrelix.wtplant.app.stopApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import stubserver.StubServer

/** The first start's intro pages. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val koin get() = GlobalContext.get()

    @Before
    fun setUp() {
        StubServer.start(app.getString(R.string.server_url))
    }

    @After
    fun tearDown() {
        StubServer.stop()
        stopApp()
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    @Test
    fun `continue walks the pages to the paywall, dismiss ends the onboarding on the main screen`() {
        val viewModel = koin.get<OnboardingViewModel>()
        println("DBG ab=" + viewModel.onboardingAbTest)
        org.robolectric.shadows.ShadowLog.stream = System.out
        Thread.setDefaultUncaughtExceptionHandler { _, e -> println("DBG uncaught " + e); e.printStackTrace(System.out) }
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        println("DBG pages=" + viewModel.onboardingPages.value)
        println("DBG imgs=" + runBlocking { kotlinx.coroutines.withTimeoutOrNull(3000) { koin.get<org.belrelix.wtplant.app.repository.IImageRepository>().getOnboardingImages() } })
        waitFor { viewModel.onboardingPages.value.size == 3 }

        repeat(2) { viewModel.onContinueClicked() }
        assertEquals(2, viewModel.activePageIndex.value)
        viewModel.onContinueClicked()
        val paywall = viewModel.navigationCommand.value as NavigationCommand.To
        assertEquals(R.id.action_global_htmlDynamicSubscriptionFragment, paywall.action)
        assertEquals(listOf(R.id.onboardingFragment), paywall.popUpToIds)

        viewModel.onDismissOnboardingClicked()
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        println("DBG cmd=" + viewModel.navigationCommand.value)
        waitFor { (viewModel.navigationCommand.value as? NavigationCommand.To)?.action == R.id.action_global_to_mainFragment }
        assertTrue(runBlocking { koin.get<IMainFirstLaunchRepository>().isOnboardingShown() })
    }
}
