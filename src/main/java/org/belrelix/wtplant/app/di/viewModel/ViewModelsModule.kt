/*
 * Builds the Koin module that registers every screen view model, either directly or through the
 * feature modules it includes. View models whose constructor needs only graph dependencies are
 * registered with viewModelOf, which resolves each constructor argument with get(). View models
 * that also need a value known only at the call site go through the private Module extensions
 * further down. Those read their runtime values from the ParametersHolder by destructuring, so
 * callers must pass matching parametersOf values in the declared order and with the declared
 * types.
 */
package org.belrelix.wtplant.app.di.viewModel

import java.util.Calendar
import org.belrelix.wtplant.app.data.model.plant.PlantFolder
import org.belrelix.wtplant.app.view.activity.main.MainActivityStartViewModel
import org.belrelix.wtplant.app.view.activity.main.MainActivityViewModel
import org.belrelix.wtplant.app.view.crop.CropTask
import org.belrelix.wtplant.app.view.crop.CropViewModel
import org.belrelix.wtplant.app.view.diagnosing.DiagnosingViewModel
import org.belrelix.wtplant.app.view.diagnosing.problems.CommonProblemsViewModel
import org.belrelix.wtplant.app.view.dialog.interview.InterviewViewModel
import org.belrelix.wtplant.app.view.dialog.rate.CustomRateViewModel
import org.belrelix.wtplant.app.view.dialog.rate.review.RateReviewBannerViewModel
import org.belrelix.wtplant.app.view.dialog.whatsnew.WhatsNewViewModel
import org.belrelix.wtplant.app.view.dialog.widget.ChooseWidgetViewModel
import org.belrelix.wtplant.app.view.diseaseinfo.DiseaseInfoArg
import org.belrelix.wtplant.app.view.diseaseinfo.DiseaseInfoViewModel
import org.belrelix.wtplant.app.view.gallery.GalleryViewModel
import org.belrelix.wtplant.app.view.history.diagnosing.DiagnosingHistoryViewModel
import org.belrelix.wtplant.app.view.home.HomeViewModel
import org.belrelix.wtplant.app.view.lightmeter.LightMeterArgs
import org.belrelix.wtplant.app.view.lightmeter.LightMeterViewModel
import org.belrelix.wtplant.app.view.main.MainViewModel
import org.belrelix.wtplant.app.view.moon_phases.MoonPhasesSource
import org.belrelix.wtplant.app.view.moon_phases.MoonPhasesViewModel
import org.belrelix.wtplant.app.view.moon_phases.calendar.MoonPhasesCalendarViewModel
import org.belrelix.wtplant.app.view.onboarding.OnboardingViewModel
import org.belrelix.wtplant.app.view.onboarding.animation.OnboardingSplashViewModel
import org.belrelix.wtplant.app.view.onboarding.login.OnboardingLoginViewModel
import org.belrelix.wtplant.app.view.plants.MyPlantsViewModel
import org.belrelix.wtplant.app.view.plants.folder.PlantsFolderViewModel
import org.belrelix.wtplant.app.view.plants.plant.PlantTabViewModel
import org.belrelix.wtplant.app.view.plants.snap.SnapHistoryViewModel
import org.belrelix.wtplant.app.view.plants.watercalculator.WaterCalculatorArgs
import org.belrelix.wtplant.app.view.plants.watercalculator.WaterCalculatorIdentifyArgs
import org.belrelix.wtplant.app.view.plants.watercalculator.WaterCalculatorViewModel
import org.belrelix.wtplant.app.view.potmeter.PotMeterArgs
import org.belrelix.wtplant.app.view.potmeter.PotMeterViewModel
import org.belrelix.wtplant.app.view.subscription.DynamicSubscriptionArg
import org.belrelix.wtplant.app.view.subscription.DynamicSubscriptionViewModel
import org.belrelix.wtplant.app.view.subscription.html.HtmlDynamicSubscriptionArg
import org.belrelix.wtplant.app.view.subscription.html.HtmlDynamicSubscriptionViewModel
import org.belrelix.wtplant.app.view.subscription.widget.SubscriptionBannerWidgetViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Because this is a getter, each read runs the builder again and returns a new Module object
 * rather than a shared instance.
 */
val viewModelsModule get() = module {

    // Definitions in these feature modules load whenever this module is loaded, so they need no
    // separate registration at startup.
    includes(
        accountViewModelsModule,
        captureIdentifyViewModelsModule,
        debugViewModelsModule,
        exploreViewModelsModule,
        guidesViewModelsModule,
        newConsultViewModelsModule,
        objectInfoViewModelsModule,
        remindersViewModelsModule,
        searchViewModelsModule,
        vacationModeViewModelsModule,
        weatherViewModelsModule,
    )

    // Main
    viewModelOf(::MainActivityViewModel)
    // With viewModelOf, adding a constructor parameter that has no graph definition makes
    // resolution fail; such a view model has to move to a build helper instead.
    viewModelOf(::MainActivityStartViewModel)
    // Each of these helpers expects caller-supplied parameters; resolving one without the matching
    // parametersOf values fails when the view model is created.
    buildDynamicSubscriptionViewModel()
    buildHtmlDynamicSubscriptionViewModel()
    buildSubscriptionBannerWidgetViewModel()
    viewModelOf(::OnboardingSplashViewModel)
    buildOnboardingLoginViewModel()
    buildOnboardingViewModel()
    // MainViewModel is registered after the onboarding entries, but registration order does not
    // affect lookup, which goes by type.
    viewModelOf(::MainViewModel)

    // home
    viewModelOf(::HomeViewModel)

    // Diagnosing
    viewModelOf(::DiagnosingViewModel)
    // Diagnosing entries take no runtime arguments, so callers resolve them without parametersOf.
    viewModelOf(::CommonProblemsViewModel)
    viewModelOf(::DiagnosingHistoryViewModel)

    // Identify
    viewModelOf(::SnapHistoryViewModel)

    // Disease
    buildDiseaseInfoViewModel()

    // Plant
    viewModelOf(::MyPlantsViewModel)
    // PlantTabViewModel is resolved purely from the graph, unlike the folder variant below, which
    // needs a PlantFolder.
    viewModelOf(::PlantTabViewModel)
    buildPlantsFolderViewModel()
    buildGalleryViewModel()
    buildCropViewModel()

    // Common
    viewModelOf(::CustomRateViewModel)
    viewModelOf(::RateReviewBannerViewModel)
    // The remaining helpers in this group each take at least one runtime parameter.
    buildWhatsNewViewModel()
    viewModelOf(::InterviewViewModel)
    buildLightMeterViewModel()
    buildWaterCalculatorViewModel()
    buildPotMeterViewModel()
    // The two moon-phase helpers are separate: the calendar view model needs a Calendar, while
    // this one needs a MoonPhasesSource.
    buildMoonPhasesViewModel()
    buildMoonPhasesCalendarViewModel()
    buildChooseWidgetViewModel()
}

/**
 * The destructured first parameter is cast to PlantFolder, so the caller must pass the folder as
 * the first parametersOf value; every other argument is resolved from the graph.
 */
private fun Module.buildPlantsFolderViewModel() = viewModel { (folder: PlantFolder) ->
    PlantsFolderViewModel(
        folder = folder,
        favoriteRepository = get(),
        premiumStateRepository = get(),
        tipsFirstLaunchRepository = get(),
        trackerPlantsScreen = get(),
        trackerSetReminder = get(),
        trackerAddFavoriteToLocation = get(),
        trackerMyPlantsTab = get(),
    )
}

// The first parameter is the start position, the second one the list of gallery items.
private fun Module.buildGalleryViewModel() = viewModel { params ->
    GalleryViewModel(
        get(),
        params.elementAt(0, Int::class),
        params.elementAt(1, ArrayList::class),
    )
}

/**
 * The first parameter must be a CropTask; the remaining arguments, including the identify
 * providers, are resolved from the graph by name-matched constructor parameters.
 */
private fun Module.buildCropViewModel() = viewModel { (initialCropTask: CropTask) ->
    CropViewModel(
        cropTask = initialCropTask,
        journalRecordsInteractor = get(),
        imageRepository = get(),
        favoriteRepository = get(),
        identifyPlantFunctionProvider = get(),
        identifyMushroomFunctionProvider = get(),
        identifyStoneFunctionProvider = get(),
        identifyInsectFunctionProvider = get(),
        diagnoseFunctionProvider = get(),
        supportedImageSideProvider = get(),
        trackerCrop = get(),
        trackerPhoto = get(),
        trackerCard = get(),
        journalRecordsEventsTracker = get(),
        imageSizeUtils = get(),
    )
}

/**
 * The caller passes a DiseaseInfoArg as the only parameter; repositories and the tracker come from
 * the graph.
 */
private fun Module.buildDiseaseInfoViewModel() = viewModel { (args: DiseaseInfoArg) ->
    DiseaseInfoViewModel(
        args = args,
        diseasesRepository = get(),
        recognitionHistoryRepository = get(),
        imageRepository = get(),
        diseaseInfoEventsTracker = get(),
    )
}

/**
 * The destructured value is named arg here but passed to the constructor parameter args; callers
 * supply a DynamicSubscriptionArg.
 */
private fun Module.buildDynamicSubscriptionViewModel() = viewModel { (arg: DynamicSubscriptionArg) ->
    DynamicSubscriptionViewModel(
        args = arg,
        adsInteractor = get(),
        billingServerInteractor = get(),
        premiumStateRepository = get(),
        billingProductsRepository = get(),
        dynamicSubscriptionRepository = get(),
        appStateRepository = get(),
        firstLaunchRepository = get(),
        screenSystemBarsTracker = get(),
        trackerScreenNavigation = get(),
        trackerSubscription = get(),
    )
}

/**
 * The caller passes an HtmlDynamicSubscriptionArg, and everything else comes from the graph.
 */
private fun Module.buildHtmlDynamicSubscriptionViewModel() = viewModel { (args: HtmlDynamicSubscriptionArg) ->
    HtmlDynamicSubscriptionViewModel(
        args = args,
        htmlBannersInteractor = get(),
        htmlBannersRepository = get(),
        billingServerInteractor = get(),
        appStateRepository = get(),
        premiumStateRepository = get(),
        billingProductsRepository = get(),
        firstLaunchRepository = get(),
        trackerSubscription = get(),
        screenSystemBarsTracker = get(),
    )
}

/**
 * The caller passes only the nested Source value, not a whole DynamicSubscriptionArg, for example
 * parametersOf(source).
 */
private fun Module.buildSubscriptionBannerWidgetViewModel() = viewModel { (source: org.belrelix.wtplant.app.view.subscription.DynamicSubscriptionArg.Source) ->
    SubscriptionBannerWidgetViewModel(
        source = source,
        premiumStateRepository = get(),
        bannerAnimationRepository = get(),
        trackerSubscriptionEvents = get(),
    )
}

/**
 * The Boolean is passed through as isRegistration, so callers choose registration or sign-in with
 * parametersOf(true) or parametersOf(false).
 */
private fun Module.buildOnboardingLoginViewModel() = viewModel { (isRegistration: Boolean) ->
    OnboardingLoginViewModel(
        isRegistration = isRegistration,
        remoteConfigRepository = get(),
        authProviderInteractor = get(),
        authenticateUserUseCase = get(),
        userConsentStatusInteractor = get(),
        screenSystemBarsTracker = get(),
        onboardingEventsTracker = get(),
    )
}

/**
 * No runtime parameters are read; savedState uses getOrNull, so when it cannot be resolved the
 * view model receives null instead of creation throwing.
 */
private fun Module.buildOnboardingViewModel() = viewModel {
    OnboardingViewModel(
        savedState = getOrNull(),
        premiumStateRepository = get(),
        remoteConfigRepository = get(),
        imageRepository = get(),
        firstLaunchRepository = get(),
        screenSystemBarsTracker = get(),
        trackerOnboarding = get(),
    )
}

/**
 * The bare get() calls are positional, and Koin infers each requested type from the constructor
 * parameter in that position, so reordering constructor parameters changes which definitions are
 * fetched.
 */
private fun Module.buildWhatsNewViewModel() = viewModel { (flag: Boolean) ->
    WhatsNewViewModel(
        flag,
        get(), get(),
    )
}

/**
 * LightMeterArgs is the first positional argument, followed by three graph-resolved dependencies.
 */
private fun Module.buildLightMeterViewModel() = viewModel { (args: LightMeterArgs) ->
    LightMeterViewModel(
        args,
        get(), get(), get(),
    )
}

/**
 * Two parameters are destructured in order, so callers must pass parametersOf(args, identifyArgs);
 * swapping them fails the type cast at creation.
 */
private fun Module.buildWaterCalculatorViewModel() = viewModel { (args: WaterCalculatorArgs, identifyArgs: WaterCalculatorIdentifyArgs) ->
    WaterCalculatorViewModel(
        args, identifyArgs,
        get(), get(), get(), get(), get(),
    )
}

/**
 * Six dependencies follow the PotMeterArgs, each typed by the constructor position it fills.
 */
private fun Module.buildPotMeterViewModel() = viewModel { (args: PotMeterArgs) ->
    PotMeterViewModel(
        args,
        get(), get(), get(), get(), get(), get(),
    )
}

/**
 * The MoonPhasesSource is the only runtime value; the two get() calls fill the next constructor
 * positions.
 */
private fun Module.buildMoonPhasesViewModel() = viewModel { (source: MoonPhasesSource) ->
    MoonPhasesViewModel(
        source,
        get(), get(),
    )
}

/**
 * This view model takes only the caller's Calendar and no graph dependencies, so the Calendar
 * passed in is the whole of its input.
 */
private fun Module.buildMoonPhasesCalendarViewModel() = viewModel { (calendar: Calendar) ->
    MoonPhasesCalendarViewModel(calendar)
}

/**
 * As with the what's-new helper, the Boolean comes first, and the two following dependencies are
 * resolved by their constructor parameter types.
 */
private fun Module.buildChooseWidgetViewModel() = viewModel { (flag: Boolean) ->
    ChooseWidgetViewModel(
        flag,
        get(), get(),
    )
}
