package org.belrelix.wtplant.app

import kotlinx.coroutines.runBlocking
import org.belrelix.wtplant.app.data.SharedPreferencesManager
import org.belrelix.wtplant.app.data.interactors.IMandatoryEventsInteractor
import org.belrelix.wtplant.app.repository.IMainFirstLaunchRepository
import org.koin.core.context.GlobalContext

/**
 * A returning user's start: onboarding done, the GDPR alert answered and the login offer seen, so
 * MainActivity opens on the main screen. The start-up events checked at the Application's start are checked again.
 */
fun markOnboardingShown() {
    val koin = GlobalContext.get()
    runBlocking {
        koin.get<IMainFirstLaunchRepository>().markOnboardingAsShown()
        koin.get<IMainFirstLaunchRepository>().incrementLoginScreenSessionCount()
    }
    koin.get<SharedPreferencesManager>().isGdprShown = true
    val interactor = koin.get<IMandatoryEventsInteractor>()
    interactor.doCheckMandatoryEvents()
    awaitUntil("the start-up events no longer hold onboarding", 60_000) {
        interactor.events.replayCache.lastOrNull()?.hasOnboarding == false
    }
}
