package org.belrelix.wtplant.app.view.activity.main

import org.belrelix.wtplant.app.analytics.IAmplitudeAnalytics
import org.belrelix.wtplant.app.analytics.trackers.IAppLaunchEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IPresentEventsTracker
import org.belrelix.wtplant.app.data.interactors.IAnalyticsInteractor
import org.belrelix.wtplant.app.data.interactors.IMandatoryEventsInteractor
import org.belrelix.wtplant.app.data.interactors.IUserConsentStatusInteractor
import org.belrelix.wtplant.app.data.interactors.IUserSubsInteractor
import org.belrelix.wtplant.app.navigation.IScreenNavigationTracker
import org.belrelix.wtplant.app.repository.IAuthRepository
import org.belrelix.wtplant.app.repository.IDeviceInfoRepository
import org.belrelix.wtplant.app.repository.IFavoriteRepository
import org.belrelix.wtplant.app.repository.IFreeRecognitionRepository
import org.belrelix.wtplant.app.repository.IMainFirstLaunchRepository
import org.belrelix.wtplant.app.repository.IPremiumStateRepository
import org.belrelix.wtplant.app.repository.IRemoteConfigRepository
import org.belrelix.wtplant.app.view.activity.main.behaviour.AppSetupWaitingBehaviour
import org.belrelix.wtplant.app.view.activity.main.behaviour.AppSetupWaitingBehaviourImpl
import org.belrelix.wtplant.app.view.base.BaseViewModel

/**
 * The main activity's start-up view model: it holds the splash screen until the app setup is done
 * (createMainActivityStartViewModel gives its constructor).
 */
class MainActivityStartViewModel(
    private val mandatoryEventsInteractor: IMandatoryEventsInteractor,
    private val mainFirstLaunchRepository: IMainFirstLaunchRepository,
    private val authRepository: IAuthRepository,
    private val userSubsInteractor: IUserSubsInteractor,
    private val deviceInfoRepository: IDeviceInfoRepository,
    private val favoriteRepository: IFavoriteRepository,
    private val premiumStateRepository: IPremiumStateRepository,
    private val remoteConfigRepository: IRemoteConfigRepository,
    private val userConsentStatusInteractor: IUserConsentStatusInteractor,
    private val freeRecognitionRepository: IFreeRecognitionRepository,
    private val analyticsInteractor: IAnalyticsInteractor,
    private val appLaunchEventsTracker: IAppLaunchEventsTracker,
    private val presentEventsTracker: IPresentEventsTracker,
    private val screenTracker: IScreenNavigationTracker,
    private val amplitudeAnalytics: IAmplitudeAnalytics,
) : BaseViewModel(), AppSetupWaitingBehaviour by AppSetupWaitingBehaviourImpl(
    firstLaunchRepository = mainFirstLaunchRepository,
    premiumStateRepository = premiumStateRepository,
    remoteConfigRepository = remoteConfigRepository,
    userConsentStatusInteractor = userConsentStatusInteractor,
)
