package org.belrelix.wtplant.app.di.domain

import org.belrelix.wtplant.app.data.interactors.IDiagnoseFunctionProvider
import org.belrelix.wtplant.app.data.interactors.IDiagnoseResultProvider
import org.belrelix.wtplant.app.data.interactors.IIdentifyInsectFunctionProvider
import org.belrelix.wtplant.app.data.interactors.IIdentifyInsectResultProvider
import org.belrelix.wtplant.app.data.interactors.IIdentifyMushroomFunctionProvider
import org.belrelix.wtplant.app.data.interactors.IIdentifyMushroomResultProvider
import org.belrelix.wtplant.app.data.interactors.IIdentifyPlantFunctionProvider
import org.belrelix.wtplant.app.data.interactors.IIdentifyPlantResultProvider
import org.belrelix.wtplant.app.data.interactors.IIdentifyStoneFunctionProvider
import org.belrelix.wtplant.app.data.interactors.IIdentifyStoneResultProvider
import org.belrelix.wtplant.app.data.interactors.IInitializeRecognitionFunctionProvider
import org.belrelix.wtplant.app.data.interactors.IMandatoryEventsInteractor
import org.belrelix.wtplant.app.data.interactors.INotificationLogInteractor
import org.belrelix.wtplant.app.data.interactors.IRecognitionInteractor
import org.belrelix.wtplant.app.data.interactors.ISupportedImageSideProvider
import org.belrelix.wtplant.app.data.interactors.IWeatherInteractor
import org.belrelix.wtplant.app.data.interactors.MandatoryEventsInteractor
import org.belrelix.wtplant.app.data.interactors.NotificationLogInteractorImpl
import org.belrelix.wtplant.app.data.interactors.RecognitionInteractor
import org.belrelix.wtplant.app.data.interactors.WeatherInteractor
import org.belrelix.wtplant.app.data.usecases.reminders.IRefreshRemindersWidgetsUseCase
import org.belrelix.wtplant.app.data.usecases.reminders.RefreshRemindersWidgetsUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.module.Module
import org.koin.dsl.binds

/**
 * The definitions of InteractorsModuleKt.interactorModuleDependencies taken out of it, word for
 * word, while the classes they build are missing. Each goes back to the module when its class is
 * written:
 * - MandatoryEventsInteractor: its callers, the main activity's view models (the shell), are
 *   missing, and with them what each start-up event means;
 * - ConsultationInteractor: the consultation screens that call it are parked;
 * - WeatherInteractor: the weather alerts its callers read (WeatherAlert items) have no flow in
 *   IWeatherRepository;
 * - RecognitionInteractor: needs RecognitionRepositoryImpl and the recognition models its
 *   interface names (ImageSide, RecognizeState, Plant/Stone/InsectsRecognitionResult), which exist
 *   nowhere (see ParkedDataBindings);
 * - NotificationLogInteractorImpl: the notification log screens that read it are parked;
 */
fun Module.parkedInteractorModuleDependencies() {
    // This single takes other interactors (userConsentInteractor, deepLinkInteractor) as well as
    // repositories. A cycle in which either of them resolves this interactor back would recurse
    // during creation.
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
    // The same singleton is returned for IRecognitionInteractor and for every interface listed in
    // binds, so the plant, mushroom, stone and insect providers and the diagnose providers all
    // share one RecognitionInteractor and its state. RecognitionInteractor must implement each
    // listed type, because Koin casts the shared instance to whichever type is requested.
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
    // The implementation class is NotificationLogInteractorImpl, while the other interactors drop
    // the Impl suffix. Callers must request INotificationLogInteractor to reach it.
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

/**
 * The UseCasesModule definition taken out of it, word for word, while its use case stays parked:
 * RefreshRemindersWidgetsUseCase needs the reminders widgets (app.widget), which wait with the
 * widget screens.
 */
fun Module.parkedUseCasesModuleDependencies() {
    factory<IRefreshRemindersWidgetsUseCase>(definition = ::refreshRemindersWidgetsFactory)
}

/**
 * Resolution fails if the Koin application was started without an Android context, because
 * androidContext() reads the context registered at startup.
 */
private fun refreshRemindersWidgetsFactory(
    scope: Scope,
    parameters: ParametersHolder
): IRefreshRemindersWidgetsUseCase {
    // The context comes from Koin's startup registration rather than from the caller, so this use
    // case never receives an Activity passed in through parameters.
    return RefreshRemindersWidgetsUseCase(
        context = scope.androidContext(),
        remindersRepository = scope.get(),
    )
}
