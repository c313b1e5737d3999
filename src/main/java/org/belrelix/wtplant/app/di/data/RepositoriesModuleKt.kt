/*
 * Registers repository implementations in a Koin module through two extension functions on Module,
 * so that interface-typed lookups elsewhere resolve to concrete classes. The light function
 * declares a small set, and the full function runs the light one first and then declares the rest,
 * so a module built with the full function holds both sets. All definitions but one are singles:
 * Koin builds each once, on its first lookup, and returns that same instance to every consumer in
 * the container. Constructor arguments come from get(), which Koin resolves by each parameter's
 * declared type from whatever modules are loaded with this one.
 */
package org.belrelix.wtplant.app.di.data

import org.belrelix.wtplant.app.data.repository.AnalyticsRepositoryImpl
import org.belrelix.wtplant.app.data.repository.ResourcesRepositoryImpl
import org.belrelix.wtplant.app.repository.IAnalyticsRepository
import org.belrelix.wtplant.app.repository.IResourcesRepository

import org.belrelix.wtplant.app.data.repository.RecognitionRepositoryImpl
import org.belrelix.wtplant.app.repository.IRecognitionRepository
import org.belrelix.wtplant.api.IFirebaseTokenProvider
import org.belrelix.wtplant.app.data.repository.RecognitionMetricsRepositoryImpl
import org.belrelix.wtplant.app.data.repository.VacationModeRepositoryImpl
import org.belrelix.wtplant.app.repository.IRecognitionMetricsRepository
import org.belrelix.wtplant.app.repository.IVacationModeRepository
import org.belrelix.wtplant.app.data.DynamicSubscriptionRepository
import org.belrelix.wtplant.app.data.IDynamicSubscriptionRepository
import org.belrelix.wtplant.app.data.repository.AbTestRepositoryImpl
import org.belrelix.wtplant.app.data.repository.AppInfoRepositoryImpl
import org.belrelix.wtplant.app.data.repository.AppStateRepositoryImpl
import org.belrelix.wtplant.app.data.repository.AuthRepositoryImpl
import org.belrelix.wtplant.app.data.repository.BillingRepositoryImpl
import org.belrelix.wtplant.app.data.repository.BillingServerRepositoryImpl
import org.belrelix.wtplant.app.data.repository.CameraInfoRepositoryImpl
import org.belrelix.wtplant.app.data.repository.CapiRepository
import org.belrelix.wtplant.app.data.repository.ContentRepositoryImpl
import org.belrelix.wtplant.app.data.repository.DateRepositoryImpl
import org.belrelix.wtplant.app.data.repository.DeviceInfoRepositoryImpl
import org.belrelix.wtplant.app.data.repository.DiseasesRepositoryImpl
import org.belrelix.wtplant.app.data.repository.FavoritePlantRandomNamesRepositoryImpl
import org.belrelix.wtplant.app.data.repository.FavoriteRepositoryImpl
import org.belrelix.wtplant.app.data.repository.FavoriteRepositoryLightImpl
import org.belrelix.wtplant.app.data.repository.FirebaseRepositoryImpl
import org.belrelix.wtplant.app.data.repository.FreeRecognitionRepositoryImpl
import org.belrelix.wtplant.app.data.repository.GuideRepositoryImpl
import org.belrelix.wtplant.app.data.repository.HtmlBannersRepositoryImpl
import org.belrelix.wtplant.app.data.repository.IAppStateRepository
import org.belrelix.wtplant.app.data.repository.ILocationRepository
import org.belrelix.wtplant.app.data.repository.ImageRepositoryImpl
import org.belrelix.wtplant.app.data.repository.InterviewRepositoryImpl
import org.belrelix.wtplant.app.data.repository.JournalRecordsRepositoryImpl
import org.belrelix.wtplant.app.data.repository.LangRepositoryImpl
import org.belrelix.wtplant.app.data.repository.LocationRepositoryImpl
import org.belrelix.wtplant.app.data.repository.MainFirstLaunchRepositoryImpl
import org.belrelix.wtplant.app.data.repository.NotificationLogRepositoryImpl
import org.belrelix.wtplant.app.data.repository.ObjectRepositoryImpl
import org.belrelix.wtplant.app.data.repository.PushNotificationsRepositoryImpl
import org.belrelix.wtplant.app.data.repository.PushNotificationsTokenRepositoryImpl
import org.belrelix.wtplant.app.data.repository.RateReviewRepositoryImpl
import org.belrelix.wtplant.app.data.repository.RecognitionHistoryRepositoryImpl
import org.belrelix.wtplant.app.data.repository.ReminderRepositoryImpl
import org.belrelix.wtplant.app.data.repository.ReminderRepositoryLightImpl
import org.belrelix.wtplant.app.data.repository.RemoteConfigRepositoryImpl
import org.belrelix.wtplant.app.data.repository.SearchRepositoryImpl
import org.belrelix.wtplant.app.data.repository.SettingsRepositoryImpl
import org.belrelix.wtplant.app.data.repository.SubscriptionBannerAnimationRepositoryImpl
import org.belrelix.wtplant.app.data.repository.SymptomRepositoryImpl
import org.belrelix.wtplant.app.data.repository.TipsFirstLaunchRepositoryImpl
import org.belrelix.wtplant.app.data.repository.UserFeedbackRepositoryImpl
import org.belrelix.wtplant.app.data.repository.UserSubsRepositoryImpl
import org.belrelix.wtplant.app.data.repository.VacationModeRepositoryLightImpl
import org.belrelix.wtplant.app.data.repository.WaterCalculatorRepositoryImpl
import org.belrelix.wtplant.app.data.repository.WeatherRepositoryImpl
import org.belrelix.wtplant.app.data.repository.WhatsNewRepositoryImpl
import org.belrelix.wtplant.app.repository.IAbTestLimitsRepository
import org.belrelix.wtplant.app.repository.IAppInfoRepository
import org.belrelix.wtplant.app.repository.IAuthRepository
import org.belrelix.wtplant.app.repository.IBillingProductsRepository
import org.belrelix.wtplant.app.repository.IBillingServerRepository
import org.belrelix.wtplant.app.repository.ICameraInfoRepository
import org.belrelix.wtplant.app.repository.ICapiRepository
import org.belrelix.wtplant.app.repository.IContentRepository
import org.belrelix.wtplant.app.repository.IDateRepository
import org.belrelix.wtplant.app.repository.IDeviceInfoRepository
import org.belrelix.wtplant.app.repository.IDiseasesRepository
import org.belrelix.wtplant.app.repository.IFavoritePlantRandomNamesRepository
import org.belrelix.wtplant.app.repository.IFavoriteRepository
import org.belrelix.wtplant.app.repository.IFavoriteRepositoryLight
import org.belrelix.wtplant.app.repository.IFirebaseAuthRepository
import org.belrelix.wtplant.app.repository.IFreeRecognitionRepository
import org.belrelix.wtplant.app.repository.IGuideRepository
import org.belrelix.wtplant.app.repository.IHtmlBannersRepository
import org.belrelix.wtplant.app.repository.IImageRepository
import org.belrelix.wtplant.app.repository.IInterviewRepository
import org.belrelix.wtplant.app.repository.IJournalRecordsRepository
import org.belrelix.wtplant.app.repository.ILangRepository
import org.belrelix.wtplant.app.repository.IMainFirstLaunchRepository
import org.belrelix.wtplant.app.repository.INotificationLogRepository
import org.belrelix.wtplant.app.repository.IObjectRepository
import org.belrelix.wtplant.app.repository.IPremiumStateRepository
import org.belrelix.wtplant.app.repository.IPushNotificationsRepository
import org.belrelix.wtplant.app.repository.IPushNotificationsTokenRepository
import org.belrelix.wtplant.app.repository.IRateReviewRepository
import org.belrelix.wtplant.app.repository.IRecognitionHistoryRepository
import org.belrelix.wtplant.app.repository.IReminderRepository
import org.belrelix.wtplant.app.repository.IReminderRepositoryLight
import org.belrelix.wtplant.app.repository.IRemoteConfigRepository
import org.belrelix.wtplant.app.repository.ISearchRepository
import org.belrelix.wtplant.app.repository.ISettingsRepository
import org.belrelix.wtplant.app.repository.ISubscriptionBannerAnimationRepository
import org.belrelix.wtplant.app.repository.ISymptomsRepository
import org.belrelix.wtplant.app.repository.ITipsFirstLaunchRepository
import org.belrelix.wtplant.app.repository.IUserFeedbackRepository
import org.belrelix.wtplant.app.repository.IUserSubsRepository
import org.belrelix.wtplant.app.repository.IVacationModeRepositoryLight
import org.belrelix.wtplant.app.repository.IWaterCalculatorRepository
import org.belrelix.wtplant.app.repository.IWeatherRepository
import org.belrelix.wtplant.app.repository.IWhatsNewRepository
import org.belrelix.wtplant.app.data.repository.AppWidgetRepositoryImpl
import org.belrelix.wtplant.app.repository.IAppWidgetRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.binds

/**
 * Declares the smaller set, used either alone or as the base of repositoriesModuleDependencies.
 * Nothing is constructed while this runs; each definition is only registered, so a dependency
 * missing for, say, AppWidgetRepositoryImpl surfaces at the first lookup of its interface, not at
 * module setup.
 */
fun Module.repositoriesModuleDependenciesLight() {
    // An untyped single followed by binds registers the instance under FirebaseRepositoryImpl
    // itself and under both listed interfaces. All three lookups return the same object, so
    // IFirebaseAuthRepository and IFirebaseTokenProvider consumers share whatever state it holds.
    single { FirebaseRepositoryImpl(get(), get(), get()) }.binds(
        arrayOf(IFirebaseAuthRepository::class, IFirebaseTokenProvider::class)
    )

    // single<T> registers only under the interface type, so asking Koin for
    // FavoriteRepositoryLightImpl directly finds no definition; consumers must depend on
    // IFavoriteRepositoryLight.
    single<IFavoriteRepositoryLight> { FavoriteRepositoryLightImpl(get()) }

    // This and ReminderRepositoryImpl in the full set are separate singles under separate
    // interfaces, so a module with the full set holds two distinct objects, not one shared
    // instance; the same applies to the favorite and vacation-mode pairs.
    single<IReminderRepositoryLight> { ReminderRepositoryLightImpl(get(), get(), get()) }

    single<IVacationModeRepositoryLight> { VacationModeRepositoryLightImpl(get()) }

    single<ILangRepository> { LangRepositoryImpl(get()) }

    // androidContext() reads the Context given to Koin at startup; if none was supplied, building
    // this repository throws rather than passing null. The push-token and push-notification
    // repositories depend on it the same way.
    single<IAppWidgetRepository> { AppWidgetRepositoryImpl(androidContext(), get()) }

    single<IPushNotificationsTokenRepository> { PushNotificationsTokenRepositoryImpl(androidContext(), get(), get(), get()) }
}

/**
 * Declares the complete set. Because it calls repositoriesModuleDependenciesLight first, a module
 * should apply only one of the two functions; applying both to one module would declare every
 * light definition twice.
 */
fun Module.repositoriesModuleDependencies() {
    repositoriesModuleDependenciesLight()

    // Declaration order inside this function does not set construction order. Koin builds each
    // single when it is first resolved and builds whatever its get() calls need at that moment, so
    // a cycle among these constructors only appears at runtime, on the first lookup that enters
    // it.
    single<IAppInfoRepository> {
        AppInfoRepositoryImpl(get())
    }
    single<IDeviceInfoRepository> {
        DeviceInfoRepositoryImpl(get(), get(), get())
    }
    single<IAppStateRepository> {
        AppStateRepositoryImpl(get(), get(), get())
    }

    single<IRemoteConfigRepository> { RemoteConfigRepositoryImpl(get()) }
    // Thirteen positional get() calls, each typed by the constructor parameter it fills.
    // Reordering AuthRepositoryImpl's parameters therefore needs no edit here, but changing their
    // count does, and every parameter type must be registered in some loaded module.
    single<IAuthRepository> { AuthRepositoryImpl(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    single<IImageRepository> { ImageRepositoryImpl(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    single<IDynamicSubscriptionRepository> {
        DynamicSubscriptionRepository(get(), get(), get(), get(), get(), get(), get(), get())
    }

    single<IRecognitionMetricsRepository> {
        RecognitionMetricsRepositoryImpl(get(), get(), get())
    }
    // RecognitionRepositoryImpl has the longest argument list here, fourteen. If any of those
    // types has no definition in the loaded modules, the first lookup of IRecognitionRepository
    // fails with a no-definition error instead of yielding a partly built object.
    single<IRecognitionRepository> { RecognitionRepositoryImpl(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    single<IRecognitionHistoryRepository> {
        RecognitionHistoryRepositoryImpl(get(), get(), get(), get(), get(), get())
    }
    single<ISearchRepository> { SearchRepositoryImpl(get(), get(), get(), get()) }
    single<ILocationRepository> {
        LocationRepositoryImpl(get(), get())
    }
    single<IFavoriteRepository> { FavoriteRepositoryImpl(get(), get(), get(), get(), get(), get(), get()) }
    single<IReminderRepository> { ReminderRepositoryImpl(get(), get(), get(), get(), get(), get())}
    single<IObjectRepository> {
        ObjectRepositoryImpl(get(), get(), get(), get(), get(), get())
    }
    single<IDiseasesRepository> { DiseasesRepositoryImpl(get(), get(), get()) }
    single<ISymptomsRepository> { SymptomRepositoryImpl(get()) }

    single<ICameraInfoRepository> {
        CameraInfoRepositoryImpl(get(), get())
    }
    single<IJournalRecordsRepository> {
        JournalRecordsRepositoryImpl(get(), get())
    }
    single<IFreeRecognitionRepository> {
        FreeRecognitionRepositoryImpl(get(), get(), get())
    }
    single<IRateReviewRepository> {
        RateReviewRepositoryImpl(get(), get(), get(), get(), get())
    }

    // One BillingRepositoryImpl instance backs both IPremiumStateRepository and
    // IBillingProductsRepository, so any state it keeps reads the same through either interface.
    // Two separate single<T> entries would instead create two independent instances.
    single { BillingRepositoryImpl(get(), get(), get(), get(), get()) }
        .binds(
            arrayOf(
                IPremiumStateRepository::class,
                IBillingProductsRepository::class
            )
        )

    single<IDateRepository> { DateRepositoryImpl(get(), get(), get(), get()) }

    single<IGuideRepository> { GuideRepositoryImpl(get(), get()) }

    single<IContentRepository> { ContentRepositoryImpl(get(), get(), get(), get(), get(), get(), get(), get(), get()) }

    // CapiRepository lacks the Impl suffix but is registered the same way, under ICapiRepository
    // only, so a lookup by the class itself finds nothing.
    single<ICapiRepository> {
        CapiRepository(get(), get(), get(), get())
    }

    single<IMainFirstLaunchRepository> {
        MainFirstLaunchRepositoryImpl(get(), get())
    }
    single<ITipsFirstLaunchRepository> {
        TipsFirstLaunchRepositoryImpl(get())
    }
    single<IWhatsNewRepository> { WhatsNewRepositoryImpl(get(), get()) }

    // Same context rule as the light set: this needs androidContext() configured at Koin startup
    // or its first lookup throws.
    single<IPushNotificationsRepository> { PushNotificationsRepositoryImpl(androidContext(), get()) }

    single<IInterviewRepository> { InterviewRepositoryImpl(get(), get(), get(), get()) }

    single<IAbTestLimitsRepository> { AbTestRepositoryImpl(get()) }

    single<IWeatherRepository> { WeatherRepositoryImpl(get(), get(), get(), get(), get(), get(), get()) }
    single<IHtmlBannersRepository> { HtmlBannersRepositoryImpl(get(), get(), get(), get(), get()) }

    single<IBillingServerRepository> { BillingServerRepositoryImpl(get(), get()) }

    single<IVacationModeRepository> {
        VacationModeRepositoryImpl(get(), get(), get())
    }

    // No constructor arguments, making this the only definition here that resolves nothing from
    // the container when built.
    single<ISubscriptionBannerAnimationRepository> {
        SubscriptionBannerAnimationRepositoryImpl()
    }

    single<ISettingsRepository> { SettingsRepositoryImpl(get()) }

    // A factory, unlike every other entry here: Koin runs the lambda on each lookup, so every
    // consumer receives its own FavoritePlantRandomNamesRepositoryImpl, and its one dependency is
    // resolved again each time. Nothing held in one instance is visible to another.
    factory<IFavoritePlantRandomNamesRepository> { FavoritePlantRandomNamesRepositoryImpl(get()) }

    single<IWaterCalculatorRepository> {
        WaterCalculatorRepositoryImpl(get(), get())
    }

    single<IUserSubsRepository> { UserSubsRepositoryImpl(get(), get(), get()) }

    single<INotificationLogRepository> { NotificationLogRepositoryImpl(get(), get()) }

    single<IUserFeedbackRepository> { UserFeedbackRepositoryImpl(get(), get()) }

    single<IResourcesRepository> { ResourcesRepositoryImpl(get()) }

    // Like every definition after the call to the light function, this exists only when the full
    // function ran; code whose module applied only repositoriesModuleDependenciesLight cannot
    // inject IAnalyticsRepository.
    single<IAnalyticsRepository> { AnalyticsRepositoryImpl(get(), get()) }
}
