/*
 * Builds a MainActivityStartViewModel from a Koin scope, resolving all fifteen constructor
 * arguments by type with get().
 */
package org.belrelix.wtplant.app.di.viewModel

import org.belrelix.wtplant.app.view.activity.main.MainActivityStartViewModel
import org.koin.core.scope.Scope

/**
 * Each get() needs a matching definition reachable from this scope, or Koin throws when the view
 * model is created.
 */
inline fun Scope.createMainActivityStartViewModel() = MainActivityStartViewModel(
    mandatoryEventsInteractor = get(),
    mainFirstLaunchRepository = get(),
    authRepository = get(),
    userSubsInteractor = get(),
    deviceInfoRepository = get(),
    favoriteRepository = get(),
    premiumStateRepository = get(),
    remoteConfigRepository = get(),
    userConsentStatusInteractor = get(),
    freeRecognitionRepository = get(),
    analyticsInteractor = get(),
    appLaunchEventsTracker = get(),
    presentEventsTracker = get(),
    screenTracker = get(),
    amplitudeAnalytics = get()
)
