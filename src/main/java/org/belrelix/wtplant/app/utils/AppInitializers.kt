package org.belrelix.wtplant.app.utils

import android.app.Application
import org.belrelix.wtplant.app.data.interactors.IAdsInteractor
import org.belrelix.wtplant.app.data.interactors.IAppStateInteractor
import org.belrelix.wtplant.app.data.interactors.IContentInteractor
import org.belrelix.wtplant.app.data.interactors.IInAppUpdateInteractor
import org.belrelix.wtplant.app.data.interactors.ILangInteractor
import org.belrelix.wtplant.app.data.interactors.IUserConsentStatusInteractor
import org.belrelix.wtplant.app.managers.BillingConnectionManager
import org.belrelix.wtplant.app.managers.IAppStateManager
import org.belrelix.wtplant.app.managers.IDateManager
import org.belrelix.wtplant.app.managers.INetworkStateManager
import org.belrelix.wtplant.app.repository.IPremiumStateRepository
import org.belrelix.wtplant.app.repository.IRemoteConfigRepository
import org.belrelix.wtplant.app.view.support.NotificationChannels
import timber.log.Timber

/*
 * What the Application starts once per process, each through its own IAppInitializer. Every
 * initializer is a Koin single bound to IAppInitializer; WTPlantApplication runs them all.
 */

/**
 * Foreground and background follow the main activity (AppStateManager, built here, watches the
 * activities); the network and date updates start now and are then stopped and started again
 * with the app state by AppStateInteractor.
 */
class AppStateInitializer(
    private val appStateManager: IAppStateManager,
    private val networkStateManager: INetworkStateManager,
    private val dateManager: IDateManager,
    private val appStateInteractor: IAppStateInteractor,
) : IAppInitializer {
    override fun onCreate(application: Application) {
        Timber.d("AppStateInitializer: appState=${appStateManager.appStateUpdates.value}")
        networkStateManager.startNetworkStateUpdates()
        dateManager.startDateStateUpdates()
        appStateInteractor.init()
    }
}

/**
 * The billing repository registers its listeners when it is built, then the store connection
 * starts; the repository reconnects each time the network comes back.
 */
class BillingInitializer(
    private val premiumStateRepository: IPremiumStateRepository,
    private val billingConnectionManager: BillingConnectionManager,
) : IAppInitializer {
    override fun onCreate(application: Application) {
        Timber.d("BillingInitializer: premiumState=${premiumStateRepository.premiumState.value}")
        billingConnectionManager.startBillingConnection()
    }
}

/** Consent (UMP) is asked once the app is in the foreground with a network. */
class UserConsentInitializer(
    private val userConsentStatusInteractor: IUserConsentStatusInteractor,
) : IAppInitializer {
    override fun onCreate(application: Application) = userConsentStatusInteractor.init()
}

class RemoteConfigInitializer(
    private val remoteConfigRepository: IRemoteConfigRepository,
) : IAppInitializer {
    override fun onCreate(application: Application) =
        remoteConfigRepository.init { Timber.d("RemoteConfigInitializer: remote config initialized") }
}

/** The ad SDK (AppLovin) starts when consent allows ads. */
class AdsInitializer(
    private val adsInteractor: IAdsInteractor,
    private val userConsentStatusInteractor: IUserConsentStatusInteractor,
) : IAppInitializer {
    override fun onCreate(application: Application) = adsInteractor.init(userConsentStatusInteractor.canRequestAds)
}

class InAppUpdateInitializer(
    private val inAppUpdateInteractor: IInAppUpdateInteractor,
) : IAppInitializer {
    override fun onCreate(application: Application) = inAppUpdateInteractor.init()
}

/** The app language, kept in step with the app locale (AppLocaleManager). */
class LangInitializer(
    private val langInteractor: ILangInteractor,
) : IAppInitializer {
    override fun onCreate(application: Application) {
        langInteractor.init()
        langInteractor.checkDeviceLangUpdates()
    }
}

/** Content and bookmarks update whenever the app is in the foreground with a network. */
class ContentInitializer(
    private val contentInteractor: IContentInteractor,
) : IAppInitializer {
    override fun onCreate(application: Application) = contentInteractor.init()
}

/** The channels the reminder alarms and the weather pushes post on. */
class NotificationChannelsInitializer : IAppInitializer {
    override fun onCreate(application: Application) {
        NotificationChannels.createRemindersChannel(application)
        NotificationChannels.createWeatherChannel(application)
    }
}
