package org.belrelix.wtplant.app

import kotlinx.coroutines.runBlocking
import org.belrelix.wtplant.app.data.SharedPreferencesManager
import org.belrelix.wtplant.app.repository.IMainFirstLaunchRepository
import org.koin.core.context.GlobalContext

/**
 * A returning user's start: onboarding done, the GDPR alert answered and the login offer seen, so
 * MainActivity opens on the main screen (which checks its start-up events once the app setup is done).
 */
fun markOnboardingShown() {
    val koin = GlobalContext.get()
    runBlocking {
        koin.get<IMainFirstLaunchRepository>().markOnboardingAsShown()
        koin.get<IMainFirstLaunchRepository>().incrementLoginScreenSessionCount()
    }
    koin.get<SharedPreferencesManager>().isGdprShown = true
}
