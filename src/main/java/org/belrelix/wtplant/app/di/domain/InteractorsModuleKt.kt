/*
 * Registers the app's interactor layer in a Koin module. Each entry binds an interface type to a
 * constructor call whose arguments are filled by get(), and Koin resolves each get() from the
 * declared type of that parameter when the instance is built. Entries declared with single yield
 * one shared instance per container, created on first request; factory entries build a new
 * instance on every request. Resolution is lazy, so the order of entries does not matter, but
 * every type requested through get() must be defined in some loaded module, or the first request
 * that reaches it fails at runtime. The recognition interactor is also exposed under twelve
 * secondary interfaces.
 */
package org.belrelix.wtplant.app.di.domain

import org.belrelix.wtplant.app.data.interactors.NotificationLogInteractorImpl
import org.belrelix.wtplant.app.data.interactors.RecognitionInteractor
import org.belrelix.wtplant.app.data.interactors.AdsInteractor
import org.belrelix.wtplant.app.data.interactors.AnalyticsInteractor
import org.belrelix.wtplant.app.data.interactors.AppLaunchUserPropertiesInteractor
import org.belrelix.wtplant.app.data.interactors.AppStateInteractor
import org.belrelix.wtplant.app.data.interactors.AppWidgetInteractor
import org.belrelix.wtplant.app.data.interactors.AuthProviderInteractor
import org.belrelix.wtplant.app.data.interactors.CameraInteractor
import org.belrelix.wtplant.app.data.interactors.ContentInteractor
import org.belrelix.wtplant.app.data.interactors.DeepLinkInteractor
import org.belrelix.wtplant.app.data.interactors.DiseasesInteractor
import org.belrelix.wtplant.app.data.interactors.HtmlBannersInteractor
import org.belrelix.wtplant.app.data.interactors.IAdsInteractor
import org.belrelix.wtplant.app.data.interactors.IAnalyticsInteractor
import org.belrelix.wtplant.app.data.interactors.IAppLaunchUserPropertiesInteractor
import org.belrelix.wtplant.app.data.interactors.IAppStateInteractor
import org.belrelix.wtplant.app.data.interactors.IAppWidgetInteractor
import org.belrelix.wtplant.app.data.interactors.IAuthProviderInteractor
import org.belrelix.wtplant.app.data.interactors.ICameraInteractor
import org.belrelix.wtplant.app.data.interactors.ConsultationInteractor
import org.belrelix.wtplant.app.data.interactors.IConsultationInteractor
import org.belrelix.wtplant.app.data.interactors.IContentInteractor
import org.belrelix.wtplant.app.data.interactors.IDeepLinkInteractor
import org.belrelix.wtplant.app.data.interactors.IDiagnoseFunctionProvider
import org.belrelix.wtplant.app.data.interactors.IDiagnoseResultProvider
import org.belrelix.wtplant.app.data.interactors.IDiseasesInteractor
import org.belrelix.wtplant.app.data.interactors.IHtmlBannersInteractor
import org.belrelix.wtplant.app.data.interactors.IIdentifyInsectFunctionProvider
import org.belrelix.wtplant.app.data.interactors.IIdentifyInsectResultProvider
import org.belrelix.wtplant.app.data.interactors.IIdentifyMushroomFunctionProvider
import org.belrelix.wtplant.app.data.interactors.IIdentifyMushroomResultProvider
import org.belrelix.wtplant.app.data.interactors.IIdentifyNoMatchesInteractor
import org.belrelix.wtplant.app.data.interactors.IIdentifyPlantFunctionProvider
import org.belrelix.wtplant.app.data.interactors.IIdentifyPlantResultProvider
import org.belrelix.wtplant.app.data.interactors.IIdentifyStoneFunctionProvider
import org.belrelix.wtplant.app.data.interactors.IIdentifyStoneResultProvider
import org.belrelix.wtplant.app.data.interactors.IInAppUpdateInteractor
import org.belrelix.wtplant.app.data.interactors.IInitializeRecognitionFunctionProvider
import org.belrelix.wtplant.app.data.interactors.IJournalRecordsInteractor
import org.belrelix.wtplant.app.data.interactors.ILangInteractor
import org.belrelix.wtplant.app.data.interactors.ILightMeterAvailabilityInteractor
import org.belrelix.wtplant.app.data.interactors.IMainTabActionInteractor
import org.belrelix.wtplant.app.data.interactors.IMandatoryEventsInteractor
import org.belrelix.wtplant.app.data.interactors.MandatoryEventsInteractor
import org.belrelix.wtplant.app.data.interactors.INotificationLogInteractor
import org.belrelix.wtplant.app.data.interactors.IRateReviewInteractor
import org.belrelix.wtplant.app.data.interactors.IRecognitionInteractor
import org.belrelix.wtplant.app.data.interactors.ISupportedImageSideProvider
import org.belrelix.wtplant.app.data.interactors.IUserConsentStatusInteractor
import org.belrelix.wtplant.app.data.interactors.IUserSubsInteractor
import org.belrelix.wtplant.app.data.interactors.IVacationModePdfInteractor
import org.belrelix.wtplant.app.data.interactors.IWaterCalculatorResultInteractor
import org.belrelix.wtplant.app.data.interactors.IWeatherInteractor
import org.belrelix.wtplant.app.data.interactors.IdentifyNoMatchesInteractor
import org.belrelix.wtplant.app.data.interactors.InAppUpdateInteractor
import org.belrelix.wtplant.app.data.interactors.JournalRecordsInteractor
import org.belrelix.wtplant.app.data.interactors.LangInteractor
import org.belrelix.wtplant.app.data.interactors.LightMeterAvailabilityInteractor
import org.belrelix.wtplant.app.data.interactors.potmeter.IPotMeterAvailabilityInteractor
import org.belrelix.wtplant.app.data.interactors.potmeter.PotMeterAvailabilityInteractor
import org.belrelix.wtplant.app.data.interactors.MainTabActionInteractor
import org.belrelix.wtplant.app.data.interactors.RateReviewInteractor
import org.belrelix.wtplant.app.data.interactors.UserConsentStatusInteractor
import org.belrelix.wtplant.app.data.interactors.UserSubsInteractor
import org.belrelix.wtplant.app.data.interactors.VacationModePdfInteractor
import org.belrelix.wtplant.app.data.interactors.WaterCalculatorResultInteractor
import org.belrelix.wtplant.app.data.interactors.WeatherInteractor
import org.belrelix.wtplant.app.data.interactors.billing_server.BillingServerInteractor
import org.belrelix.wtplant.app.data.interactors.billing_server.IBillingServerInteractor
import org.belrelix.wtplant.app.data.interactors.reminders.IRemindersInteractor
import org.belrelix.wtplant.app.data.interactors.reminders.RemindersInteractor
import org.belrelix.wtplant.app.data.interactors.search.ISearchFilterInteractor
import org.belrelix.wtplant.app.data.interactors.search.ISearchInteractor
import org.belrelix.wtplant.app.data.interactors.search.SearchFilterInteractor
import org.belrelix.wtplant.app.data.interactors.search.SearchInteractor
import org.belrelix.wtplant.app.data.interactors.snaptips.DiagnoseSnapTipsInteractor
import org.belrelix.wtplant.app.data.interactors.snaptips.IDiagnoseSnapTipsInteractor
import org.belrelix.wtplant.app.data.interactors.snaptips.IIdentifyInsectSnapTipsInteractor
import org.belrelix.wtplant.app.data.interactors.snaptips.IIdentifyMushroomSnapTipsInteractor
import org.belrelix.wtplant.app.data.interactors.snaptips.IIdentifyPlantSnapTipsInteractor
import org.belrelix.wtplant.app.data.interactors.snaptips.IIdentifyStoneSnapTipsInteractor
import org.belrelix.wtplant.app.data.interactors.snaptips.IPotMeterSnapTipsInteractor
import org.belrelix.wtplant.app.data.interactors.snaptips.PotMeterSnapTipsInteractor
import org.belrelix.wtplant.app.data.interactors.snaptips.ILightMeterSnapTipsInteractor
import org.belrelix.wtplant.app.data.interactors.snaptips.IdentifyInsectSnapTipsInteractor
import org.belrelix.wtplant.app.data.interactors.snaptips.IdentifyMushroomSnapTipsInteractor
import org.belrelix.wtplant.app.data.interactors.snaptips.IdentifyPlantSnapTipsInteractor
import org.belrelix.wtplant.app.data.interactors.snaptips.IdentifyStoneSnapTipsInteractor
import org.belrelix.wtplant.app.data.interactors.snaptips.LightMeterSnapTipsInteractor
import org.koin.core.module.Module
import org.koin.dsl.binds

/**
 * Extension on Module, so it must be called inside a module { } builder. None of the repositories,
 * data sources, use cases, trackers or scopes requested below are defined here, so they must come
 * from other modules loaded into the same container.
 */
fun Module.interactorModuleDependencies() {
    // Runs first, but interactorModuleDependenciesLight registers nothing, so removing or moving
    // this call changes no bindings. Any definitions added there land in the same module as the
    // entries below.
    interactorModuleDependenciesLight()
    // As a single, this is built once on the first request for IAppStateInteractor and then
    // returned to every consumer, so any state it holds is shared app-wide.
    single<IAppStateInteractor> {
        AppStateInteractor(
            scope = get(),
            appStateRepository = get(),
            dateRepository = get()
        )
    }
    // Unlike most singles here it takes no coroutine scope, only two tracking dependencies.
    single<IAnalyticsInteractor> {
        AnalyticsInteractor(
            contentAnalyticEventTracker = get(),
            firebaseAnalytics = get()
        )
    }
    // Each get() is resolved on its own. Two entries that ask for the same repository type get the
    // same object only if that repository is itself declared as a single elsewhere.
    single<IAdsInteractor> {
        AdsInteractor(
            coroutineScope = get(),
            ads = get(),
            premiumStateRepository = get(),
            appStateRepository = get()
        )
    }
    // Needs the first-launch preferences source, which the light meter and notification log
    // entries request as well.
    single<IInAppUpdateInteractor> {
        InAppUpdateInteractor(
            scope = get(),
            updater = get(),
            firstLaunchPrefsDataSource = get()
        )
    }
    // Availability depends on premium state and two preference sources, with no scope. The pot
    // meter entry below takes only its own preference source.
    single<ILightMeterAvailabilityInteractor> {
        LightMeterAvailabilityInteractor(
            premiumStateRepository = get(),
            firstLaunchPrefsDataSource = get(),
            lightMeterPrefsDataSource = get()
        )
    }
    single<IPotMeterAvailabilityInteractor> {
        PotMeterAvailabilityInteractor(
            potMeterPrefsDataSource = get()
        )
    }
    // Builds a single camera interactor from a scope, a camera info repository and camera
    // preferences. The first request for ICameraInteractor triggers resolution of all three.
    single<ICameraInteractor> {
        CameraInteractor(
            scope = get(),
            cameraInfoRepository = get(),
            cameraPrefsDataSource = get()
        )
    }
    // The search, diseases and content entries take a langInteractor argument. If that parameter
    // is typed ILangInteractor, all of them share this one instance.
    single<ILangInteractor> {
        LangInteractor(
            scope = get(),
            langRepository = get(),
            localeManager = get(),
        )
    }
    // Single: one search interactor serves every consumer. It shares searchRepository and
    // splitSearchItemNamesUseCase requests with the filter entry below.
    single<ISearchInteractor> {
        SearchInteractor(
            scope = get(),
            langInteractor = get(),
            searchRepository = get(),
            appStateRepository = get(),
            trackerScreenNavigation = get(),
            splitSearchItemNamesUseCase = get(),
        )
    }
    // Factory: every get() builds a new filter interactor with its own state. Changing this to
    // single would make all filter consumers share one instance and its state.
    factory<ISearchFilterInteractor> {
        SearchFilterInteractor(
            scope = get(),
            searchRepository = get(),
            splitSearchItemNamesUseCase = get(),
        )
    }
    // Resolves both the diseases and symptoms repositories. The recognition interactor requests
    // these two as well.
    single<IDiseasesInteractor> {
        DiseasesInteractor(
            scope = get(),
            diseasesRepository = get(),
            symptomsRepository = get(),
            langInteractor = get()
        )
    }
    // Building this resolves nine dependencies at once. A missing definition for any of them shows
    // up only when IContentInteractor is first requested, not when the module loads.
    single<IContentInteractor> {
        ContentInteractor(
            scope = get(),
            langInteractor = get(),
            contentRepository = get(),
            appStateRepository = get(),
            premiumStateRepository = get(),
            objectInfoRepository = get(),
            favoriteRepository = get(),
            recognitionHistoryRepository = get(),
            bookmarksWorksDataSource = get()
        )
    }
    // Needs only the content repository, with no scope.
    single<IMainTabActionInteractor> {
        MainTabActionInteractor(
            contentRepository = get()
        )
    }
    // Takes repositories plus three calculation use cases and a limits repository, but no
    // coroutine scope argument.
    single<IRemindersInteractor> {
        RemindersInteractor(
            reminderRepository = get(),
            journalRecordsRepository = get(),
            notificationLogRepository = get(),
            pushNotificationsRepository = get(),
            calculateDoneReminderUseCase = get(),
            calculateNextRemindTimeUseCase = get(),
            calculateReminderPreviousActionDaysUseCase = get(),
            limitsRepository = get()
        )
    }
    // Shares calculateDoneReminderUseCase with the reminders entry. Whether both get the same
    // object depends on how that use case is declared elsewhere.
    single<IJournalRecordsInteractor> {
        JournalRecordsInteractor(
            journalRecordsRepository = get(),
            favoritesRepository = get(),
            remindersRepository = get(),
            calculateDoneReminderUseCase = get(),
        )
    }
    // Has a no-argument constructor, so creating it cannot fail on a missing definition. Its
    // single instance lives as long as the container.
    single<IIdentifyNoMatchesInteractor> { IdentifyNoMatchesInteractor() }
    // Combines location, weather, device info, app state and premium state. Requesting it forces
    // all five repositories plus the scope to resolve.
    single<IWeatherInteractor> {
        WeatherInteractor(
            coroutineScope = get(),
            locationRepository = get(),
            weatherRepository = get(),
            appStateRepository = get(),
            premiumStateRepository = get(),
            deviceInfoRepository = get()
        )
    }
    // Takes langRepository directly rather than the lang interactor used by the search and content
    // entries.
    single<IHtmlBannersInteractor> {
        HtmlBannersInteractor(
            scope = get(),
            htmlBannersRepository = get(),
            deviceInfoRepository = get(),
            langRepository = get()
        )
    }
    // Single with one repository. The consultation entry requests a billingServerInteractor, and
    // if that is typed IBillingServerInteractor it receives this instance.
    single<IBillingServerInteractor> {
        BillingServerInteractor(
            billingServerRepository = get()
        )
    }
    // No-argument single. The mandatory events entry below asks for a deepLinkInteractor, which
    // shares this instance if its parameter is typed IDeepLinkInteractor.
    single<IDeepLinkInteractor> { DeepLinkInteractor() }
    // Eleven dependencies, including two interactor arguments that may resolve to singles defined
    // in this same function. Koin builds those first when this is first requested.
    single<IMandatoryEventsInteractor> {
        MandatoryEventsInteractor(
            coroutineScope = get(),
            imageRepository = get(),
            authRepository = get(),
            mainFirstLaunchRepository = get(),
            userConsentInteractor = get(),
            dynamicSubscriptionRepository = get(),
            deepLinkInteractor = get(),
            whatsNewRepository = get(),
            interviewRepository = get(),
            weatherRepository = get(),
            screenNavigationTracker = get(),
        )
    }

    // Takes a launch tracker, billing products, remote config, weather and limits. The remote
    // config and billing products repositories are also requested by the rate review, consultation
    // and user subs entries.
    single<IAppLaunchUserPropertiesInteractor> {
        AppLaunchUserPropertiesInteractor(
            scope = get(),
            trackerAppLaunch = get(),
            billingProductsRepository = get(),
            remoteConfigRepository = get(),
            weatherRepository = get(),
            limitsRepository = get(),
        )
    }
    // The seven snap-tips entries from here on are all factories, so each request gets a new
    // instance and no tips state is shared between consumers. Five of them take a scope and
    // tipsFirstLaunchRepository.
    factory<IIdentifyPlantSnapTipsInteractor> {
        IdentifyPlantSnapTipsInteractor(
            scope = get(),
            tipsFirstLaunchRepository = get(),
        )
    }
    factory<IDiagnoseSnapTipsInteractor> {
        DiagnoseSnapTipsInteractor(
            scope = get(),
            tipsFirstLaunchRepository = get(),
        )
    }
    factory<IIdentifyMushroomSnapTipsInteractor> {
        IdentifyMushroomSnapTipsInteractor(
            scope = get(),
            tipsFirstLaunchRepository = get(),
        )
    }
    factory<IIdentifyStoneSnapTipsInteractor> {
        IdentifyStoneSnapTipsInteractor(
            scope = get(),
            tipsFirstLaunchRepository = get(),
        )
    }
    // Pot meter tips take no scope, only tipsFirstLaunchRepository. The light meter tips entry
    // below does the same.
    factory<IPotMeterSnapTipsInteractor> {
        PotMeterSnapTipsInteractor(
            tipsFirstLaunchRepository = get(),
        )
    }
    factory<IIdentifyInsectSnapTipsInteractor> {
        IdentifyInsectSnapTipsInteractor(
            scope = get(),
            tipsFirstLaunchRepository = get(),
        )
    }

    factory<ILightMeterSnapTipsInteractor> {
        LightMeterSnapTipsInteractor(
            tipsFirstLaunchRepository = get(),
        )
    }

    // Single tying the rate review repository to remote config and a rate review tracker. The
    // recognition interactor also requests rateReviewRepository.
    single<IRateReviewInteractor> {
        RateReviewInteractor(
            scope = get(),
            rateReviewRepository = get(),
            remoteConfigRepository = get(),
            trackerRateReview = get(),
        )
    }

    // Needs both the widget repository and the reminders repository, so resolving it also resolves
    // reminders storage.
    single<IAppWidgetInteractor> {
        AppWidgetInteractor(
            scope = get(),
            appWidgetRepository = get(),
            remindersRepository = get(),
        )
    }

    // Factory, so each request builds a new PDF interactor from vacation, reminder, language and
    // date dependencies plus a use case for reminders in the vacation period.
    factory<IVacationModePdfInteractor> {
        VacationModePdfInteractor(
            vacationModeRepository = get(),
            remindersRepository = get(),
            langRepository = get(),
            calculateRemindersInVacationPeriodUseCase = get(),
            dateRepository = get(),
        )
    }

    // Single with four repositories and no scope. It reads from the same reminder, favorite and
    // journal repository types used by the reminders and journal entries.
    single<IWaterCalculatorResultInteractor> {
        WaterCalculatorResultInteractor(
            remindersRepository = get(),
            favoriteRepository = get(),
            waterCalculatorRepository = get(),
            journalRecordsRepository = get()
        )
    }


    // Factory, so every request gets a new auth provider interactor. It holds a network state
    // manager, two sign-in managers and an auth repository.
    factory<IAuthProviderInteractor> {
        AuthProviderInteractor(
            networkStateManager = get(),
            googleAuthManager = get(),
            facebookAuthManager = get(),
            firebaseAuthRepository = get(),
        )
    }

    // Single that holds an activityProvider and consent-related managers and trackers alongside a
    // debug preferences source. Every consumer shares one instance.
    single<IUserConsentStatusInteractor> {
        UserConsentStatusInteractor(
            scope = get(),
            appStateRepository = get(),
            activityProvider = get(),
            googleUmpManager = get(),
            appsflyerAnalytics = get(),
            amplitudeAnalytics = get(),
            userConsentDebugPrefsDataSource = get(),
        )
    }

    // Nine dependencies, including billingServerInteractor and two event trackers.
    single<IConsultationInteractor> {
        ConsultationInteractor(
            coroutineScope = get(),
            billingServerInteractor = get(),
            diseasesRepository = get(),
            billingProductsRepository = get(),
            consultationsPrefsDataSource = get(),
            billingPrefsDataSource = get(),
            purchaseEventsTracker = get(),
            consultationEventsTracker = get(),
            remoteConfigRepository = get(),
        )
    }

    // Single built from user subs, billing products, date, billing preferences and app state
    // repositories.
    single<IUserSubsInteractor> {
        UserSubsInteractor(
            scope = get(),
            userSubsRepository = get(),
            billingProductsRepository = get(),
            dateRepository = get(),
            billingPrefsDataSource = get(),
            appStateRepository = get(),
        )
    }
    // Because binds adds the twelve listed interfaces as secondary types of this single, a request
    // for any of them returns the same RecognitionInteractor object as a request for
    // IRecognitionInteractor. Any state it holds is therefore shared across all thirteen lookups.
    // The class must implement every listed interface, or resolving that type fails.
    single<IRecognitionInteractor> {
        RecognitionInteractor(
            coroutineScope = get(),
            recognitionRepository = get(),
            recognitionHistoryRepository = get(),
            freeRecognitionRepository = get(),
            diseasesRepository = get(),
            symptomsRepository = get(),
            objectRepository = get(),
            rateReviewRepository = get(),
            premiumStateRepository = get(),
            dateRepository = get(),
            appStateRepository = get(),
            recognitionMetricsRepository = get(),
        )
    }.binds(
        arrayOf(
            ISupportedImageSideProvider::class,
            IInitializeRecognitionFunctionProvider::class,
            IIdentifyPlantFunctionProvider::class,
            IIdentifyMushroomFunctionProvider::class,
            IIdentifyStoneFunctionProvider::class,
            IIdentifyInsectFunctionProvider::class,
            IDiagnoseFunctionProvider::class,
            IIdentifyPlantResultProvider::class,
            IIdentifyMushroomResultProvider::class,
            IIdentifyStoneResultProvider::class,
            IIdentifyInsectResultProvider::class,
            IDiagnoseResultProvider::class,
        )
    )
    // The implementation class carries an Impl suffix, unlike the other entries. It combines
    // reminder and notification log data with two use cases, one of which refreshes reminder
    // widgets.
    single<INotificationLogInteractor> {
        NotificationLogInteractorImpl(
            coroutineScope = get(),
            firstLaunchPrefsDataSource = get(),
            notificationLogRepository = get(),
            whatsNewRepository = get(),
            reminderRepository = get(),
            weatherRepository = get(),
            appUpgradeManager = get(),
            calculateReminderPreviousActionDaysUseCase = get(),
            refreshRemindersWidgetsUseCase = get(),
        )
    }
}

// Registers no definitions of its own.
fun Module.interactorModuleDependenciesLight() {
}
