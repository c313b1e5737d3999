package org.belrelix.wtplant.app.utils

import android.app.Application
import org.belrelix.wtplant.app.data.interactors.IAdsInteractor
import org.belrelix.wtplant.app.data.interactors.IAppLaunchUserPropertiesInteractor
import org.belrelix.wtplant.app.data.interactors.IAppStateInteractor
import org.belrelix.wtplant.app.data.interactors.IConsultationInteractor
import org.belrelix.wtplant.app.data.interactors.IContentInteractor
import org.belrelix.wtplant.app.data.interactors.IDiseasesInteractor
import org.belrelix.wtplant.app.data.interactors.IHtmlBannersInteractor
import org.belrelix.wtplant.app.data.interactors.IInAppUpdateInteractor
import org.belrelix.wtplant.app.data.interactors.ILangInteractor
import org.belrelix.wtplant.app.data.interactors.IMandatoryEventsInteractor
import org.belrelix.wtplant.app.data.interactors.INotificationLogInteractor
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

/**
 * The launch user properties (A/B tests, among them the weather accessibility, which is kept too)
 * once remote config is ready, then the premium status on every subscription change.
 */
class AppLaunchUserPropertiesInitializer(
    private val appLaunchUserPropertiesInteractor: IAppLaunchUserPropertiesInteractor,
) : IAppInitializer {
    override fun onCreate(application: Application) = appLaunchUserPropertiesInteractor.init()
}

/** The HTML banners' state from the saved URLs or the config, then their pre-caching. */
class HtmlBannersInitializer(
    private val htmlBannersInteractor: IHtmlBannersInteractor,
) : IAppInitializer {
    override fun onCreate(application: Application) = htmlBannersInteractor.init()
}

/** The notification log fills from today's reminders, weather alerts, app updates and what's new. */
class NotificationLogInitializer(
    private val notificationLogInteractor: INotificationLogInteractor,
) : IAppInitializer {
    override fun onCreate(application: Application) = notificationLogInteractor.init()
}

/** The consultations left, and the consultation purchases counted as they come. */
class ConsultationInitializer(
    private val consultationInteractor: IConsultationInteractor,
) : IAppInitializer {
    override fun onCreate(application: Application) = consultationInteractor.init()
}

/** Diseases and symptoms load in the selected language, again on every language change. */
class DiseasesInitializer(
    private val diseasesInteractor: IDiseasesInteractor,
) : IAppInitializer {
    override fun onCreate(application: Application) = diseasesInteractor.init()
}

/** What the main screen must show first, checked again on every deep link (first by the main screen after the app setup). */
class MandatoryEventsInitializer(
    private val mandatoryEventsInteractor: IMandatoryEventsInteractor,
) : IAppInitializer {
    override fun onCreate(application: Application) = mandatoryEventsInteractor.init()
}

/** The channels the reminder alarms and the weather pushes post on. */
class NotificationChannelsInitializer : IAppInitializer {
    override fun onCreate(application: Application) {
        NotificationChannels.createRemindersChannel(application)
        NotificationChannels.createWeatherChannel(application)
    }
}
