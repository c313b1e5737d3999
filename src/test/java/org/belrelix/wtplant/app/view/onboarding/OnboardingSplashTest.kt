/*
 * Checks the onboarding splash without an activity: where its view model navigates once the
 * animation ends, and that the layout's four animation views get their art.
 */
package org.belrelix.wtplant.app.view.onboarding

import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import org.belrelix.wtplant.app.awaitUntil
import org.belrelix.wtplant.app.di.viewModel.OnboardingSplashViewModelFactory
import org.belrelix.wtplant.app.navigation.NavigationCommand
import org.belrelix.wtplant.app.stopApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentOnboardingSplashBinding

@RunWith(RobolectricTestRunner::class)
class OnboardingSplashTest {

    @After
    fun tearDown() = stopApp()

    @Test
    fun `on the first run the splash hands over to sign-in as a registration and leaves the back stack`() {
        // Builds the view model through its factory with a new Koin scope and no parameters.
        val viewModel = OnboardingSplashViewModelFactory()(GlobalContext.get().createScope("splash", named("splash")), parametersOf())

        viewModel.onSplashAnimationEnds()

        // The command must be a NavigationCommand.To; any other type fails the cast.
        val command = viewModel.navigationCommand.value as NavigationCommand.To
        assertEquals(R.id.action_onboardingSplashFragment_to_onboardingLoginFragment, command.action)
        // Popping up to the splash, inclusive, takes it off the back stack, so back does not
        // return to it.
        assertEquals(listOf(R.id.onboardingSplashFragment), command.popUpToIds)
        assertTrue(command.popUpInclusive)
        // args!! fails if the command carries no bundle.
        assertTrue(command.args!!.getBoolean("is_registration"))
    }

    @Test
    fun `the splash's animations have their placeholder art`() {
        val splash = FragmentOnboardingSplashBinding.inflate(LayoutInflater.from(ApplicationProvider.getApplicationContext()))
        // Each view's composition stays null until its animation has loaded, so the test waits for
        // all four.
        awaitUntil("the splash's animations have their art") {
            with(splash) { listOf(appLogoAnimationView, bgAnimationView, bmaAnimationView, olivesAnimationView) }.all { it.composition != null }
        }
    }
}
