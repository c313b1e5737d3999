/*
 * Registers the app's analytics objects in a Koin module: a CAPI analytics component that is built
 * anew for each injection, plus a long list of event trackers that are each kept as one shared
 * instance. Each definition hands off to a private Scope extension builder. The builder's default
 * parameters call get(), so dependencies are looked up only when Koin first builds the object, not
 * when the module is declared. Several trackers are registered under one primary type and then
 * bound to extra interfaces, so every caller asking for any of those interfaces receives the same
 * object. Loading the module also loads coreAnalyticModule, while the light variant declares
 * nothing.
 */
package org.belrelix.wtplant.app.analytics.di

import kotlinx.coroutines.CoroutineScope
import org.belrelix.wtplant.app.analytics.IAmplitudeAnalytics
import org.belrelix.wtplant.app.analytics.capi.ICapiAnalytics
import org.belrelix.wtplant.analytic.di.coreAnalyticModule
import org.belrelix.wtplant.analytic.tracker.IAnalyticEventTracker
import org.belrelix.wtplant.app.analytics.capi.CapiAnalyticsImpl
import org.belrelix.wtplant.app.analytics.trackers.AccountScreenEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.AddFavoriteToLocationEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.AddToFavoriteEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.AppLaunchEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.AppWidgetEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.CaptureEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.CardEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.ConsultationEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.ContentExploreEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.CropEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.DiagnosingCommonProblemsEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.DiagnosingEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.DiagnosingHistoryEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.DiseaseInfoEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.GuideScreenEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IAccountScreenEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IAddFavoriteToLocationEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IAddToFavoriteEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IAppLaunchEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IAppWidgetEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.ICameraConsultationTracker
import org.belrelix.wtplant.app.analytics.trackers.ICameraDiagnosingTracker
import org.belrelix.wtplant.app.analytics.trackers.ICameraIdentifyInsectTracker
import org.belrelix.wtplant.app.analytics.trackers.ICameraIdentifyMushroomTracker
import org.belrelix.wtplant.app.analytics.trackers.ICameraIdentifyStoneTracker
import org.belrelix.wtplant.app.analytics.trackers.ICameraIdentifyTracker
import org.belrelix.wtplant.app.analytics.trackers.ICaptureEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.ICardEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IConsultationActionBtnTracker
import org.belrelix.wtplant.app.analytics.trackers.IConsultationEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IContentExploreEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.ICropEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IDiagnosingCommonProblemsEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IDiagnosingEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IDiagnosingHistoryEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IDiseaseInfoEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IGuideScreenEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IInsectInfoEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IInterviewEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IJournalRecordsEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.ILightMeterScreenEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IMainScreenEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IMoonPhaseEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IMyPlantsTabTracker
import org.belrelix.wtplant.app.analytics.trackers.INewPlantEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.INotificationLogEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IObjectInfoEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IPermissionEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IPhotoEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IPresentEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IPurchaseEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IPushNotificationEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IRateReviewBannerEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IRateReviewCustomEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IRateReviewEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IRateReviewSystemEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IRecognitionEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IReminderEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IScreenEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.ISearchScreenEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.ISetReminderDescriptionScreenEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.ISetReminderEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.ISetReminderScreenEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.ISettingsScreenEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.ISocialNetworkEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IStoneInfoEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.ISubscriptionEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.ITabNavigationEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.ITabPlantsScreenEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.ITabRemindersScreenEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.ITabSnapHistoryScreenEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IVacationModeEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IViewManyMushroomEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IViewManyResultEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IViewMushroomEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IViewResultEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IWaterCalculatorTracker
import org.belrelix.wtplant.app.analytics.trackers.IWeatherScreenEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IWeatherWidgetEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IWhatsNewEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.InsectInfoEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.InterviewEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.JournalRecordsEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.LightMeterEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IPotMeterEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.PotMeterEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.MainScreenEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.MoonPhaseEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.MyPlantsScreenEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.NewPlantEventTracker
import org.belrelix.wtplant.app.analytics.trackers.NotificationLogEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.ObjectInfoEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.PermissionEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.PhotoEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.PresentEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.PurchaseEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.PushClickReceiverTracker
import org.belrelix.wtplant.app.analytics.trackers.RateReviewEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.RecognitionEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.ReminderEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.ScreenEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.SearchScreenEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.SetReminderEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.SetReminderScreenEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.SettingsScreenEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.SocialNetworkEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.StoneInfoEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.SubscriptionEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.TabNavigationEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.VacationModeEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.ViewMushroomDescrEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.ViewResultEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.WaterCalculatorTracker
import org.belrelix.wtplant.app.analytics.trackers.WeatherEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.WhatsNewEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.onboarding.IOnboardingEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.onboarding.OnboardingEventsTracker
import org.belrelix.wtplant.app.data.datasources.local.prefs.IFirstLaunchPrefsDataSource
import org.belrelix.wtplant.app.repository.ICapiRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.binds
import org.koin.dsl.module
import kotlinx.serialization.json.Json
import androidx.work.WorkManager

/**
 * The custom getter runs on every read, so each access builds a brand-new Module with fresh
 * definition objects. Read it once and pass that value to Koin, rather than rebuilding it in
 * several places.
 */
val analyticsModule: Module
    get() = module {
        // With includes, loading analyticsModule also loads coreAnalyticModule's definitions, so a
        // caller starting Koin needs to list only this module for both sets.
        includes(coreAnalyticModule)
        // CAPI analytics
        factory<ICapiAnalytics> { createCapiAnalytics() }
        // Trackers
        single<IScreenEventsTracker> { createScreenEventsTracker() }
        // Every single declared from here to the end of the module is created lazily on its first
        // resolution and then reused. Its builder therefore runs once, and the
        // IAnalyticEventTracker it captured at that moment stays fixed for that instance.
        single<IPurchaseEventsTracker> { createPurchaseEventsTracker() }
        // Among the trackers, this is the only one whose builder needs the Android context and an
        // IAmplitudeAnalytics. Resolving it fails if the Koin application was started without an
        // Android context.
        single<IAppLaunchEventsTracker> { createAppLaunchEventsTracker() }
        // The interface type is the only key here, so code must inject
        // ITabNavigationEventsTracker; asking for the concrete class finds no definition.
        single<ITabNavigationEventsTracker> { createTabNavigationEventsTracker() }
        single<IReminderEventsTracker> { createReminderEventsTracker() }
        single<IPresentEventsTracker> { createPresentEventsTracker() }
        single<IPhotoEventsTracker> { createPhotoEventsTracker() }
        single<ICropEventsTracker> { createCropEventsTracker() }
        single<ICardEventsTracker> { createCardEventsTracker() }
        single<IGuideScreenEventsTracker> { createGuideScreenEventsTracker() }
        single<IPermissionEventsTracker> { createPermissionEventsTracker() }
        // IOnboardingEventsTracker comes from the onboarding subpackage, unlike its neighbours,
        // but it is registered the same way as a plain single.
        single<IOnboardingEventsTracker> { createOnboardingEventsTracker() }
        single<ISubscriptionEventsTracker> { createSubscriptionEventsTracker() }
        single<IMainScreenEventsTracker> { createMainScreenEventsTracker() }
        // Recognition and diagnosing trackers are separate singles, so each keeps its own instance
        // even though both builders resolve IAnalyticEventTracker from the same scope.
        single<IRecognitionEventsTracker> { createRecognitionEventsTracker() }
        single<IDiagnosingEventsTracker> { createDiagnosingEventsTracker() }
        single<IDiseaseInfoEventsTracker> { createDiseaseInfoEventsTracker() }
        single<IDiagnosingHistoryEventsTracker> { createDiagnosingHistoryEventsTracker() }
        single<ISearchScreenEventsTracker> { createSearchScreenEventsTracker() }
        single<IDiagnosingCommonProblemsEventsTracker> { createDiagnosingCommonProblemsEventsTracker() }
        single<IObjectInfoEventsTracker> { createObjectInfoEventsTracker() }
        single<IAddToFavoriteEventsTracker> { createAddToFavoriteEventsTracker() }
        single<ISetReminderEventsTracker> { createSetReminderEventsTracker() }
        single<ISocialNetworkEventsTracker> { createSocialNetworkEventsTracker() }
        single<INewPlantEventsTracker> { createNewPlantEventsTracker() }
        single<IContentExploreEventsTracker> { createContentExploreEventsTracker() }
        single<IJournalRecordsEventsTracker> { createJournalRecordsEventsTracker() }
        // The primary key is the concrete class, since the builder's inferred return type is
        // SetReminderScreenEventsTracker. binds adds both screen interfaces as secondary keys, so
        // the reminder screen and the description screen receive one shared instance and any state
        // it holds.
        single<SetReminderScreenEventsTracker> {
            createSetReminderScreenEventsTracker()
        } binds arrayOf(ISetReminderScreenEventsTracker::class, ISetReminderDescriptionScreenEventsTracker::class)
        // Account and settings screens get separate singles. A change to one tracker's builder
        // does not touch the other.
        single<IAccountScreenEventsTracker> { createAccountScreenEventsTracker() }
        single<ISettingsScreenEventsTracker> { createSettingsScreenEventsTracker() }
        // The interface is served by PushClickReceiverTracker, whose name differs from the
        // interface; look for that class when tracing push events.
        single<IPushNotificationEventsTracker> { createPushNotificationEventsTracker() }
        single<IWhatsNewEventsTracker> { createWhatsNewEventsTracker() }
        single<IInterviewEventsTracker> { createInterviewEventsTracker() }
        single<IAddFavoriteToLocationEventsTracker> { createAddFavoriteToLocationEventsTracker() }
        // Injecting IViewResultEventsTracker, IViewManyResultEventsTracker or
        // ViewResultEventsTracker itself returns the same object. Changing the builder's return
        // type to an interface would break the concrete primary key.
        single<ViewResultEventsTracker> {
            createViewResultEventsTracker()
        } binds arrayOf(IViewResultEventsTracker::class, IViewManyResultEventsTracker::class)
        // Both mushroom view interfaces resolve to one ViewMushroomDescrEventsTracker. Koin casts
        // to the requested type when it resolves, so the class must implement each listed
        // interface; this is not checked when the module is built.
        single<ViewMushroomDescrEventsTracker> {
            createViewMushroomDescrEventsTracker()
        } binds arrayOf(IViewMushroomEventsTracker::class, IViewManyMushroomEventsTracker::class)
        single<IStoneInfoEventsTracker> { createStoneInfoEventsTracker() }
        single<IInsectInfoEventsTracker> { createInsectInfoEventsTracker() }
        // Four tab-related interfaces plus the concrete class all map to one
        // MyPlantsScreenEventsTracker instance. Events from the plants, reminders and snap-history
        // tabs therefore pass through a single object.
        single<MyPlantsScreenEventsTracker> {
            createMyPlantsScreenEventsTracker()
        } binds arrayOf(
            IMyPlantsTabTracker::class,
            ITabPlantsScreenEventsTracker::class,
            ITabRemindersScreenEventsTracker::class,
            ITabSnapHistoryScreenEventsTracker::class
        )
        // Unlike the bindings above, the primary key here is the interface ICaptureEventsTracker,
        // so CaptureEventsTracker cannot be injected by its class name. The six camera interfaces
        // are secondary keys that hand out this same instance.
        single<ICaptureEventsTracker> {
            createCaptureEventsTracker()
        } binds arrayOf(
            ICameraIdentifyTracker::class,
            ICameraIdentifyMushroomTracker::class,
            ICameraIdentifyStoneTracker::class,
            ICameraIdentifyInsectTracker::class,
            ICameraDiagnosingTracker::class,
            ICameraConsultationTracker::class
        )
        // The system, custom and banner rate-review interfaces share one instance with
        // IRateReviewEventsTracker. Any counters or flags inside it are common to all three flows.
        single<IRateReviewEventsTracker> {
            createRateReviewEventsTracker()
        } binds arrayOf(
            IRateReviewSystemEventsTracker::class,
            IRateReviewCustomEventsTracker::class,
            IRateReviewBannerEventsTracker::class
        )
        // The interface name says screen, but the builder returns LightMeterEventsTracker.
        single<ILightMeterScreenEventsTracker> { createLightMeterScreenEventsTracker() }
        single<IPotMeterEventsTracker> { createPotMeterEventsTracker() }
        // IConsultationActionBtnTracker resolves to the same single as IConsultationEventsTracker,
        // so action-button events and consultation events go through one object.
        single<IConsultationEventsTracker> {
            createConsultationEventsTracker()
        } binds arrayOf(IConsultationEventsTracker::class, IConsultationActionBtnTracker::class)
        // The weather screen interface and the weather widget interface both receive this one
        // WeatherEventsTracker. The concrete class is the primary key because its builder declares
        // no return type.
        single<WeatherEventsTracker> {
            createWeatherEventsTracker()
        } binds arrayOf(IWeatherScreenEventsTracker::class, IWeatherWidgetEventsTracker::class)
        single<IVacationModeEventsTracker> { createVacationModeEventsTracker() }
        // A plain single keyed by interface; the builder below supplies WaterCalculatorTracker.
        single<IWaterCalculatorTracker> { createWaterCalculatorTracker() }
        single<INotificationLogEventsTracker> { createNotificationLogEventsTracker() }
        single<IMoonPhaseEventsTracker> { createMoonPhaseEventsTracker() }
        // The last definition is an ordinary single. Koin resolves by key, not by declaration
        // order, so adding new trackers anywhere in this block is fine.
        single<IAppWidgetEventsTracker> { createAppWidgetEventsTracker() }
    }

/**
 * An empty module built by a getter, like analyticsModule. Loading it instead registers no
 * trackers and not coreAnalyticModule, so any get() for those types fails with Koin's
 * missing-definition error unless another loaded module provides them.
 */
val analyticsModuleLight: Module
    get() = module { }

/**
 * Bound with factory rather than single, so every injection gets a new CapiAnalyticsImpl. All of
 * those instances receive the same CoroutineScope and whatever the other get() calls return.
 * The arguments are positional and must stay in the constructor's order.
 */
private fun Scope.createCapiAnalytics(
    scope: CoroutineScope = get(),
    dispatcher: WorkManager = get(),
    capiRepository: ICapiRepository = get(),
    firstLaunchPrefsDataSource: IFirstLaunchPrefsDataSource = get(),
    amplitudeAnalytics: IAmplitudeAnalytics = get(),
    analytics: Json = get()
) = CapiAnalyticsImpl(
    scope,
    dispatcher,
    capiRepository,
    firstLaunchPrefsDataSource,
    amplitudeAnalytics,
    analytics
)

/**
 * The builders from here on take their dependency as a default argument, and Kotlin evaluates it
 * at call time against the receiver Scope. A caller may pass its own IAnalyticEventTracker
 * instead. Being private, the builders are called only by this file's definitions.
 */
private fun Scope.createScreenEventsTracker(
    analyticsTracker: IAnalyticEventTracker = get()
): IScreenEventsTracker = ScreenEventsTracker(
    analyticsTracker
)

/**
 * The declared interface return type matches the single<IGuideScreenEventsTracker> key exactly;
 * the concrete GuideScreenEventsTracker is not a key.
 */
private fun Scope.createGuideScreenEventsTracker(
    analyticsTracker: IAnalyticEventTracker = get()
): IGuideScreenEventsTracker = GuideScreenEventsTracker(
    analyticsTracker
)

private fun Scope.createPermissionEventsTracker(
    analyticsTracker: IAnalyticEventTracker = get()
): IPermissionEventsTracker = PermissionEventsTracker(
    analyticsTracker
)

/**
 * Builds the onboarding tracker from the subpackage class; it needs only the shared event tracker.
 */
private fun Scope.createOnboardingEventsTracker(
    analyticsTracker: IAnalyticEventTracker = get()
): IOnboardingEventsTracker = OnboardingEventsTracker(
    analyticsTracker
)

private fun Scope.createSubscriptionEventsTracker(
    analyticsTracker: IAnalyticEventTracker = get()
): ISubscriptionEventsTracker = SubscriptionEventsTracker(
    analyticsTracker
)

/**
 * Takes a single positional argument; if MainScreenEventsTracker gains constructor parameters,
 * they must be added here as defaults or passed explicitly.
 */
private fun Scope.createMainScreenEventsTracker(
    analyticsTracker: IAnalyticEventTracker = get()
): IMainScreenEventsTracker = MainScreenEventsTracker(
    analyticsTracker
)

private fun Scope.createRecognitionEventsTracker(
    analyticsTracker: IAnalyticEventTracker = get()
): IRecognitionEventsTracker = RecognitionEventsTracker(
    analyticsTracker
)

private fun Scope.createDiagnosingEventsTracker(
    analyticsTracker: IAnalyticEventTracker = get()
): IDiagnosingEventsTracker = DiagnosingEventsTracker(
    analyticsTracker
)

private fun Scope.createDiseaseInfoEventsTracker(
    analyticsTracker: IAnalyticEventTracker = get()
): IDiseaseInfoEventsTracker = DiseaseInfoEventsTracker(
    analyticsTracker
)

private fun Scope.createDiagnosingHistoryEventsTracker(
    analyticsTracker: IAnalyticEventTracker = get()
): IDiagnosingHistoryEventsTracker = DiagnosingHistoryEventsTracker(
    analyticsTracker
)

private fun Scope.createSearchScreenEventsTracker(
    analyticsTracker: IAnalyticEventTracker = get()
): ISearchScreenEventsTracker = SearchScreenEventsTracker(
    analyticsTracker
)

/**
 * Although declared after several others, this builder serves the second single in the module;
 * where a builder sits in the file has no effect on resolution.
 */
private fun Scope.createPurchaseEventsTracker(
    analyticsTracker: IAnalyticEventTracker = get()
): IPurchaseEventsTracker = PurchaseEventsTracker(
    analyticsTracker
)

private fun Scope.createDiagnosingCommonProblemsEventsTracker(
    analyticsTracker: IAnalyticEventTracker = get()
): IDiagnosingCommonProblemsEventsTracker = DiagnosingCommonProblemsEventsTracker(
    analyticsTracker
)

private fun Scope.createObjectInfoEventsTracker(
    analyticsTracker: IAnalyticEventTracker = get()
): IObjectInfoEventsTracker = ObjectInfoEventsTracker(
    analyticsTracker
)

private fun Scope.createAddToFavoriteEventsTracker(
    analyticsTracker: IAnalyticEventTracker = get()
): IAddToFavoriteEventsTracker = AddToFavoriteEventsTracker(
    analyticsTracker
)

private fun Scope.createSetReminderEventsTracker(
    analyticsTracker: IAnalyticEventTracker = get()
): ISetReminderEventsTracker = SetReminderEventsTracker(
    analyticsTracker
)

private fun Scope.createSocialNetworkEventsTracker(
    analyticsTracker: IAnalyticEventTracker = get()
): ISocialNetworkEventsTracker = SocialNetworkEventsTracker(
    analyticsTracker
)

/**
 * The concrete class is NewPlantEventTracker, singular, while the interface and builder use the
 * plural name.
 */
private fun Scope.createNewPlantEventsTracker(
    analyticsTracker: IAnalyticEventTracker = get()
): INewPlantEventsTracker = NewPlantEventTracker(
    analyticsTracker
)

private fun Scope.createContentExploreEventsTracker(
    analyticsTracker: IAnalyticEventTracker = get()
): IContentExploreEventsTracker = ContentExploreEventsTracker(
    analyticsTracker
)

private fun Scope.createJournalRecordsEventsTracker(
    analyticsTracker: IAnalyticEventTracker = get()
): IJournalRecordsEventsTracker = JournalRecordsEventsTracker(
    analyticsTracker
)

/**
 * No return type is declared, so Kotlin infers SetReminderScreenEventsTracker, which
 * single<SetReminderScreenEventsTracker> requires. Declaring either interface here would not
 * compile against that definition.
 */
private fun Scope.createSetReminderScreenEventsTracker(
    analyticsTracker: IAnalyticEventTracker = get()
) = SetReminderScreenEventsTracker(
    analyticsTracker
)

private fun Scope.createAccountScreenEventsTracker(
    analyticsTracker: IAnalyticEventTracker = get()
): IAccountScreenEventsTracker = AccountScreenEventsTracker(
    analyticsTracker
)

/**
 * Arguments are positional in the constructor's order: context first, then the event tracker, then
 * the Amplitude tracker. androidContext() is called inside the body rather than offered as a
 * parameter, so it cannot be overridden by callers.
 */
private fun Scope.createAppLaunchEventsTracker(
    analyticsTracker: IAnalyticEventTracker = get(),
    amplitudeTracker: IAmplitudeAnalytics = get()
): IAppLaunchEventsTracker = AppLaunchEventsTracker(
    androidContext(),
    analyticsTracker,
    amplitudeTracker
)

private fun Scope.createSettingsScreenEventsTracker(
    analyticsTracker: IAnalyticEventTracker = get()
): ISettingsScreenEventsTracker = SettingsScreenEventsTracker(
    analyticsTracker
)

/**
 * Returns PushClickReceiverTracker typed as IPushNotificationEventsTracker, the only key it is
 * registered under.
 */
private fun Scope.createPushNotificationEventsTracker(
    analyticsTracker: IAnalyticEventTracker = get()
): IPushNotificationEventsTracker = PushClickReceiverTracker(
    analyticsTracker
)

private fun Scope.createWhatsNewEventsTracker(
    analyticsTracker: IAnalyticEventTracker = get()
): IWhatsNewEventsTracker = WhatsNewEventsTracker(
    analyticsTracker
)

private fun Scope.createInterviewEventsTracker(
    analyticsTracker: IAnalyticEventTracker = get()
): IInterviewEventsTracker = InterviewEventsTracker(
    analyticsTracker
)

private fun Scope.createAddFavoriteToLocationEventsTracker(
    analyticsTracker: IAnalyticEventTracker = get()
): IAddFavoriteToLocationEventsTracker = AddFavoriteToLocationEventsTracker(
    analyticsTracker
)

/**
 * The inferred concrete return type is what lets the definition act as primary key for
 * ViewResultEventsTracker while binding both result interfaces.
 */
private fun Scope.createViewResultEventsTracker(
    analyticsTracker: IAnalyticEventTracker = get()
) = ViewResultEventsTracker(
    analyticsTracker
)

/**
 * Inferred as ViewMushroomDescrEventsTracker for the same reason as the view-result builder; the
 * mushroom interfaces are added only by binds.
 */
private fun Scope.createViewMushroomDescrEventsTracker(
    analyticsTracker: IAnalyticEventTracker = get()
) = ViewMushroomDescrEventsTracker(
    analyticsTracker
)

private fun Scope.createStoneInfoEventsTracker(
    analyticsTracker: IAnalyticEventTracker = get()
): IStoneInfoEventsTracker = StoneInfoEventsTracker(analyticsTracker)

private fun Scope.createInsectInfoEventsTracker(
    analyticsTracker: IAnalyticEventTracker = get()
): IInsectInfoEventsTracker = InsectInfoEventsTracker(analyticsTracker)

/**
 * Returns the concrete MyPlantsScreenEventsTracker so that one definition can carry all four tab
 * interfaces as secondary keys.
 */
private fun Scope.createMyPlantsScreenEventsTracker(
    analyticsTracker: IAnalyticEventTracker = get()
) = MyPlantsScreenEventsTracker(analyticsTracker)

private fun Scope.createTabNavigationEventsTracker(
    analyticsTracker: IAnalyticEventTracker = get()
): ITabNavigationEventsTracker = TabNavigationEventsTracker(analyticsTracker)

/**
 * The explicit ICaptureEventsTracker return type hides the concrete class from Koin. The camera
 * interfaces bound in the module depend on the returned object implementing each of them at
 * runtime.
 */
private fun Scope.createCaptureEventsTracker(
    analyticsTracker: IAnalyticEventTracker = get()
): ICaptureEventsTracker = CaptureEventsTracker(analyticsTracker)

/**
 * Returned as IRateReviewEventsTracker. The three rate-review sub-interfaces are reachable only
 * through the module's binds, which cast this instance.
 */
private fun Scope.createRateReviewEventsTracker(
    analyticsTracker: IAnalyticEventTracker = get()
): IRateReviewEventsTracker = RateReviewEventsTracker(analyticsTracker)

/**
 * Maps the light meter screen interface onto LightMeterEventsTracker, which takes only the shared
 * event tracker.
 */
private fun Scope.createLightMeterScreenEventsTracker(
    analyticsTracker: IAnalyticEventTracker = get()
): ILightMeterScreenEventsTracker = LightMeterEventsTracker(analyticsTracker)

private fun Scope.createPotMeterEventsTracker(
    analyticsTracker: IAnalyticEventTracker = get()
): IPotMeterEventsTracker = PotMeterEventsTracker(analyticsTracker)

/**
 * The returned object must also implement IConsultationActionBtnTracker, because the module binds
 * that type to this definition.
 */
private fun Scope.createConsultationEventsTracker(
    analyticsTracker: IAnalyticEventTracker = get()
): IConsultationEventsTracker = ConsultationEventsTracker(analyticsTracker)

/**
 * No declared return type keeps WeatherEventsTracker as the primary key for the screen and widget
 * interfaces.
 */
private fun Scope.createWeatherEventsTracker(
    analyticsTracker: IAnalyticEventTracker = get()
) = WeatherEventsTracker(analyticsTracker)

private fun Scope.createVacationModeEventsTracker(
    analyticsTracker: IAnalyticEventTracker = get()
): IVacationModeEventsTracker = VacationModeEventsTracker(analyticsTracker)

private fun Scope.createWaterCalculatorTracker(
    analyticsTracker: IAnalyticEventTracker = get()
): IWaterCalculatorTracker = WaterCalculatorTracker(analyticsTracker)

/**
 * Block-bodied with an explicit return, but it behaves like the expression-bodied builders: one
 * call per single, resolving the event tracker at that moment.
 */
private fun Scope.createNotificationLogEventsTracker(
    analyticsTracker: IAnalyticEventTracker = get()
): INotificationLogEventsTracker {
    return NotificationLogEventsTracker(analyticsTracker)
}

/**
 * Builds the moon phase tracker; runs only when IMoonPhaseEventsTracker is first requested.
 */
private fun Scope.createMoonPhaseEventsTracker(
    analyticsTracker: IAnalyticEventTracker = get()
): IMoonPhaseEventsTracker {
    return MoonPhaseEventsTracker(analyticsTracker)
}

/**
 * Serves the app widget tracker, the final single in the module.
 */
private fun Scope.createAppWidgetEventsTracker(
    analyticsTracker: IAnalyticEventTracker = get()
): IAppWidgetEventsTracker {
    return AppWidgetEventsTracker(analyticsTracker)
}

/**
 * Feeds the reminder tracker single, which is separate from the set-reminder trackers registered
 * elsewhere, so each holds its own instance.
 */
private fun Scope.createReminderEventsTracker(
    analyticsTracker: IAnalyticEventTracker = get()
): IReminderEventsTracker {
    return ReminderEventsTracker(analyticsTracker)
}

/**
 * Builds the tracker behind IPresentEventsTracker from the shared event tracker alone.
 */
private fun Scope.createPresentEventsTracker(
    analyticsTracker: IAnalyticEventTracker = get()
): IPresentEventsTracker {
    return PresentEventsTracker(analyticsTracker)
}

/**
 * Photo events get their own instance, distinct from the capture tracker that serves the camera
 * interfaces.
 */
private fun Scope.createPhotoEventsTracker(
    analyticsTracker: IAnalyticEventTracker = get()
): IPhotoEventsTracker {
    return PhotoEventsTracker(analyticsTracker)
}

/**
 * Crop events use a separate single keyed only by ICropEventsTracker.
 */
private fun Scope.createCropEventsTracker(
    analyticsTracker: IAnalyticEventTracker = get()
): ICropEventsTracker {
    return CropEventsTracker(analyticsTracker)
}

/**
 * Builds CardEventsTracker on first request of ICardEventsTracker; later requests reuse that
 * object.
 */
private fun Scope.createCardEventsTracker(
    analyticsTracker: IAnalyticEventTracker = get()
): ICardEventsTracker {
    return CardEventsTracker(analyticsTracker)
}
