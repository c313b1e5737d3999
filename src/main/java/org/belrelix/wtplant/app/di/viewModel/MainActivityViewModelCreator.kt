package org.belrelix.wtplant.app.di.viewModel

import org.belrelix.wtplant.app.view.activity.main.MainActivityViewModel
import org.koin.core.scope.Scope

/**
 * Each get() looks up its type in this Koin scope, with the type inferred from the parameter. A
 * missing definition throws when the view model is built.
 */
inline fun Scope.createMainActivityViewModel() = MainActivityViewModel(
    stateHandle = get(),
    mandatoryEventsInteractor = get(),
    mainTabActionInteractor = get(),
    weatherInteractor = get(),
    deepLinkInteractor = get(),
    analyticsInteractor = get(),
    inAppUpdateInteractor = get(),
    userConsentStatusInteractor = get(),
    mainFirstLaunchRepository = get(),
    dynamicSubscriptionRepository = get(),
    rateReviewInteractor = get(),
    appWidgetInteractor = get(),
    appsflyerAnalytics = get(),
    appLaunchEventsTracker = get(),
    screenTracker = get(),
    screenEventsTracker = get(),
    pushNotificationEventsTracker = get(),
    onboardingEventsTracker = get(),
)
