package org.belrelix.wtplant.app.view.onboarding

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.belrelix.wtplant.app.awaitUntil
import org.belrelix.wtplant.app.navigation.NavigationCommand
import org.belrelix.wtplant.app.repository.IMainFirstLaunchRepository
import org.belrelix.wtplant.app.stopApp
import org.belrelix.wtplant.app.view.activity.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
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

    @Test
    fun `a first start opens the onboarding over the main screen`() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        awaitUntil("the onboarding opens") {
            activity.navigationController.currentDestination?.id == R.id.onboardingSplashFragment
        }
        assertEquals(R.id.mainFragment, activity.navigationController.previousBackStackEntry?.destination?.id)
    }

    @Test
    fun `continue walks the pages to the paywall, dismiss ends the onboarding on the main screen`() {
        val viewModel = koin.get<OnboardingViewModel>()
        awaitUntil("the three pages are built") { viewModel.onboardingPages.value.size == 3 }

        repeat(2) { viewModel.onContinueClicked() }
        assertEquals(2, viewModel.activePageIndex.value)
        viewModel.onContinueClicked()
        val paywall = viewModel.navigationCommand.value as NavigationCommand.To
        assertEquals(R.id.action_global_htmlDynamicSubscriptionFragment, paywall.action)
        assertEquals(listOf(R.id.onboardingFragment), paywall.popUpToIds)
        // The screen reports each command handled as it takes it; the next one waits until then.
        viewModel.onNavigationCommandHandled()

        viewModel.onDismissOnboardingClicked()
        awaitUntil("the onboarding closes to the main screen") {
            (viewModel.navigationCommand.value as? NavigationCommand.To)?.action == R.id.action_global_to_mainFragment
        }
        assertTrue(runBlocking { koin.get<IMainFirstLaunchRepository>().isOnboardingShown() })
    }
}
