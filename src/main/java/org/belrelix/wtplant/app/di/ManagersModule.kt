/*
 * A Koin module of application-wide singletons. It holds providers for the current activity, ad
 * unit ids and product ids, managers built from the Android context, and the startup initializers.
 * Each single is created on first lookup and then shared. A bare get() is resolved from the
 * constructor parameter's type, so every such type must be bound in a loaded module, or creation
 * throws. Every initializer is also bound as IAppInitializer, so a getAll lookup of that type
 * returns all of them.
 */
package org.belrelix.wtplant.app.di

import inappupdate.UpdateProvider
import org.belrelix.wtplant.ads.IAds
import org.belrelix.wtplant.app.data.AppUpgradeManager
import org.belrelix.wtplant.app.data.IAppUpgradeManager
import org.belrelix.wtplant.app.license.LicenseManager
import org.belrelix.wtplant.app.managers.AppAssetsManager
import org.belrelix.wtplant.app.navigation.IScreenNavigationTracker
import org.belrelix.wtplant.app.navigation.IScreenSystemBarsTracker
import org.belrelix.wtplant.app.navigation.ScreenNavigationTracker
import org.belrelix.wtplant.app.managers.AppLocaleManager
import org.belrelix.wtplant.app.managers.AppLocationManager
import org.belrelix.wtplant.app.managers.AppStateManager
import org.belrelix.wtplant.app.managers.BillingConnectionManager
import org.belrelix.wtplant.app.managers.DateManager
import org.belrelix.wtplant.app.managers.GoogleUmpManager
import org.belrelix.wtplant.app.managers.IAppAssetsManager
import org.belrelix.wtplant.app.managers.IAppLocaleManager
import org.belrelix.wtplant.app.managers.IAppLocationManager
import org.belrelix.wtplant.app.managers.IAppStateManager
import org.belrelix.wtplant.app.managers.IDateManager
import org.belrelix.wtplant.app.managers.IGoogleUmpManager
import org.belrelix.wtplant.app.managers.ILocationManager
import org.belrelix.wtplant.app.managers.INetworkStateManager
import org.belrelix.wtplant.app.managers.IOnboardingPushManager
import org.belrelix.wtplant.app.managers.IRateUsManager
import org.belrelix.wtplant.app.managers.IRemindersAlarmManager
import org.belrelix.wtplant.app.managers.LocationManager
import org.belrelix.wtplant.app.managers.NetworkStateManager
import org.belrelix.wtplant.app.managers.OnboardingPushManager
import org.belrelix.wtplant.app.managers.RateUsManager
import org.belrelix.wtplant.app.managers.RemindersAlarmManager
import org.belrelix.wtplant.app.managers.auth.FacebookAuthManager
import org.belrelix.wtplant.app.managers.auth.GoogleAuthManager
import org.belrelix.wtplant.app.providers.ActivityProvider
import org.belrelix.wtplant.app.providers.AdUnitIdsProvider
import org.belrelix.wtplant.app.providers.IActivityProvider
import org.belrelix.wtplant.app.providers.IActivityProviderInstaller
import org.belrelix.wtplant.app.providers.IProductIdsProvider
import org.belrelix.wtplant.app.providers.ProductIdsProvider
import org.belrelix.wtplant.app.utils.AdsInitializer
import org.belrelix.wtplant.app.utils.AppLaunchUserPropertiesInitializer
import org.belrelix.wtplant.app.utils.AppStateInitializer
import org.belrelix.wtplant.app.utils.BillingInitializer
import org.belrelix.wtplant.app.utils.ConsultationInitializer
import org.belrelix.wtplant.app.utils.ContentInitializer
import org.belrelix.wtplant.app.utils.DiseasesInitializer
import org.belrelix.wtplant.app.utils.HtmlBannersInitializer
import org.belrelix.wtplant.app.utils.IAppInitializer
import org.belrelix.wtplant.app.utils.InAppUpdateInitializer
import org.belrelix.wtplant.app.utils.LangInitializer
import org.belrelix.wtplant.app.utils.MandatoryEventsInitializer
import org.belrelix.wtplant.app.utils.NotificationLogInitializer
import org.belrelix.wtplant.app.utils.NotificationChannelsInitializer
import org.belrelix.wtplant.app.utils.RemoteConfigInitializer
import org.belrelix.wtplant.app.utils.UserConsentInitializer
import org.belrelix.wtplant.billing.IBilling
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * The app-wide managers and providers the data and domain modules take (the app module that bound
 * them is not in the tree), and the initializers the Application runs once per process.
 */
val managersModule = module {
    // A single instance answers all four interfaces, so lookups by any of them share the same
    // state.
    single { ActivityProvider() } binds arrayOf(
        IActivityProvider::class,
        IActivityProviderInstaller::class,
        IAds.IActivityProvider::class,
        IBilling.IActivityProvider::class,
    )
    // The explicit type argument registers this single only under IAds.IAdUnitIdsProvider, not
    // under AdUnitIdsProvider.
    single<IAds.IAdUnitIdsProvider> { AdUnitIdsProvider() }
    // The billing library's provider and the app's provider are the same instance.
    single { ProductIdsProvider() } binds arrayOf(IBilling.IProductIdsProvider::class, IProductIdsProvider::class)

    // Navigation tracking and system bar tracking share one tracker instance.
    single { ScreenNavigationTracker() } binds arrayOf(IScreenNavigationTracker::class, IScreenSystemBarsTracker::class)
    // Needs the Application object rather than any Context. Creation fails if Koin was started
    // without an Android context.
    single<IAppStateManager> { AppStateManager(androidApplication(), get()) }
    single<INetworkStateManager> { NetworkStateManager(androidContext(), get()) }
    single<IDateManager> { DateManager(androidContext()) }
    single<IGoogleUmpManager> { GoogleUmpManager(androidContext()) }
    single<IAppLocaleManager> { AppLocaleManager() }
    single<IAppAssetsManager> { AppAssetsManager(androidContext()) }
    single<IAppLocationManager> { AppLocationManager(androidContext()) }
    single<ILocationManager> { LocationManager(androidContext()) }
    // Both get() calls are filled by type from OnboardingPushManager's constructor parameters.
    single<IOnboardingPushManager> { OnboardingPushManager(get(), get()) }
    single<IRateUsManager> { RateUsManager(get()) }
    single<IRemindersAlarmManager> { RemindersAlarmManager(androidContext()) }
    // Singles without a declared type, like this one through LicenseManager, are found only by
    // their concrete class.
    single { BillingConnectionManager(get(), get()) }
    single { GoogleAuthManager(androidContext(), get()) }
    single { FacebookAuthManager(get()) }
    single { UpdateProvider(androidContext(), get()) }
    single { LicenseManager(androidContext()) }
    // Takes the Application plus two dependencies resolved by type.
    single<IAppUpgradeManager> { AppUpgradeManager(androidApplication(), get(), get()) }

    // bind adds IAppInitializer as an extra lookup type and keeps the lookup by concrete class.
    single { AppStateInitializer(get(), get(), get(), get()) } bind IAppInitializer::class
    single { BillingInitializer(get(), get()) } bind IAppInitializer::class
    single { UserConsentInitializer(get()) } bind IAppInitializer::class
    single { RemoteConfigInitializer(get()) } bind IAppInitializer::class
    single { AdsInitializer(get(), get()) } bind IAppInitializer::class
    single { InAppUpdateInitializer(get()) } bind IAppInitializer::class
    single { LangInitializer(get()) } bind IAppInitializer::class
    single { ContentInitializer(get()) } bind IAppInitializer::class
    // The only initializer built without dependencies.
    single { NotificationChannelsInitializer() } bind IAppInitializer::class
    single { AppLaunchUserPropertiesInitializer(get()) } bind IAppInitializer::class
    single { HtmlBannersInitializer(get()) } bind IAppInitializer::class
    single { NotificationLogInitializer(get()) } bind IAppInitializer::class
    single { ConsultationInitializer(get()) } bind IAppInitializer::class
    single { DiseasesInitializer(get()) } bind IAppInitializer::class
    // Each initializer added here also needs bind IAppInitializer for a lookup of that type to
    // return it.
    single { MandatoryEventsInitializer(get()) } bind IAppInitializer::class
}
