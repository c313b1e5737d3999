/*
 * Builds a MainActivityViewModel from a Koin scope, resolving each of its thirteen dependencies by
 * type with get().
 */
package org.belrelix.wtplant.app.di.viewModel

import org.belrelix.wtplant.app.view.activity.main.MainActivityViewModel
import org.koin.core.scope.Scope

/**
 * Being inline, the body is copied into each caller, and every call constructs a new view model
 * instance.
 */
inline fun Scope.createMainActivityViewModel() = MainActivityViewModel(
    screenNavigationTracker = get(),
    freeRecognitionRepository = get(),
    appStateRepository = get(),
    analyticsRepository = get(),
    licenseManager = get(),
    sharedPreferencesManager = get(),
    mainTabActionInteractor = get(),
    pushNotificationEventsTracker = get(),
    onboardingEventsTracker = get(),
    mainFirstLaunchRepository = get(),
    appsflyerAnalytics = get(),
    deepLinkInteractor = get(),
    contentRepository = get(),
)
