/*
 * Registers with Koin how to build each view model for the object-info screens (plant, mushroom,
 * stone, insect), the plant journal, photo capture, favorite renaming and the water-calculator
 * result. Each definition mixes values the caller supplies at injection time with services looked
 * up in the container. Those lookups happen only when a view model is first requested, so a
 * missing binding surfaces then and not at startup. This module must be loaded into the running
 * Koin application before any of these view models is asked for.
 */
package org.belrelix.wtplant.app.di.viewModel

import org.belrelix.wtplant.app.view.capture.changephoto.ChangePhotoCaptureTask
import org.belrelix.wtplant.app.view.capture.changephoto.ChangePhotoCaptureViewModel
import org.belrelix.wtplant.app.view.capture.journal.AddJournalPhotoTask
import org.belrelix.wtplant.app.view.capture.journal.AddJournalPhotoViewModel
import org.belrelix.wtplant.app.view.dialog.favorites.edit.FavoriteEditNameViewModel
import org.belrelix.wtplant.app.view.objectinfo.howtocare.HowToCareViewModel
import org.belrelix.wtplant.app.view.objectinfo.item.insect.IInsectDataStateProvider
import org.belrelix.wtplant.app.view.objectinfo.item.insect.IInsectProfileActions
import org.belrelix.wtplant.app.view.objectinfo.item.insect.InsectInfoParams
import org.belrelix.wtplant.app.view.objectinfo.item.insect.InsectInfoViewModel
import org.belrelix.wtplant.app.view.objectinfo.item.mushroom.IMushroomDataStateProvider
import org.belrelix.wtplant.app.view.objectinfo.item.mushroom.IMushroomProfileActions
import org.belrelix.wtplant.app.view.objectinfo.item.mushroom.MushroomInfoParams
import org.belrelix.wtplant.app.view.objectinfo.item.mushroom.MushroomInfoViewModel
import org.belrelix.wtplant.app.view.objectinfo.item.plant.IHowToCareActions
import org.belrelix.wtplant.app.view.objectinfo.item.plant.IJournalActions
import org.belrelix.wtplant.app.view.objectinfo.item.plant.IPlantDataStateProvider
import org.belrelix.wtplant.app.view.objectinfo.item.plant.IPlantHealthActions
import org.belrelix.wtplant.app.view.objectinfo.item.plant.IPlantProfileActions
import org.belrelix.wtplant.app.view.objectinfo.item.plant.PlantInfoParams
import org.belrelix.wtplant.app.view.objectinfo.item.plant.PlantInfoViewModel
import org.belrelix.wtplant.app.view.objectinfo.item.stone.IStoneDataStateProvider
import org.belrelix.wtplant.app.view.objectinfo.item.stone.IStoneProfileActions
import org.belrelix.wtplant.app.view.objectinfo.item.stone.StoneInfoParams
import org.belrelix.wtplant.app.view.objectinfo.item.stone.StoneInfoViewModel
import org.belrelix.wtplant.app.view.objectinfo.jornal.JournalPreviewViewModel
import org.belrelix.wtplant.app.view.objectinfo.profile.insect.InsectProfileViewModel
import org.belrelix.wtplant.app.view.objectinfo.profile.mushrooms.MushroomProfileViewModel
import org.belrelix.wtplant.app.view.objectinfo.profile.plant.PlantProfileViewModel
import org.belrelix.wtplant.app.view.objectinfo.profile.stone.StoneProfileViewModel
import org.belrelix.wtplant.app.view.plants.journal.JournalRecordsViewModel
import org.belrelix.wtplant.app.view.plants.journal.add.AddJournalRecordViewModel
import org.belrelix.wtplant.app.view.plants.journal.note.AddJournalNoteViewModel
import org.belrelix.wtplant.app.view.plants.watercalculator.WaterCalculatorIdentifyArgs
import org.belrelix.wtplant.app.view.plants.watercalculator.result.WaterCalculatorResultArgs
import org.belrelix.wtplant.app.view.plants.watercalculator.result.WaterCalculatorResultViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

// Destructured lambda arguments come from the caller's parameters; the rest is resolved from the scope.
val objectInfoViewModelsModule = module {
    // The caller must pass exactly one PlantInfoParams. Koin checks each destructured argument's
    // type by position, so a missing or differently typed argument fails when the view model is
    // created.
    viewModel { (params: PlantInfoParams) ->
        PlantInfoViewModel(
            params = params,
            mainTabActionInteractor = get(),
            waterCalculatorResultInteractor = get(),
            sharePlantInfoUseCase = get(),
            objectRepository = get(),
            imageRepository = get(),
            favoriteRepository = get(),
            trackerViewResult = get(),
            trackerObjectInfo = get(),
            trackerSubscriptionEvents = get(),
            trackerAddToFavorite = get(),
            trackerAddFavoriteToLocation = get(),
            trackerCard = get(),
        )
    }
    // Three caller arguments are read in this order: data provider, profile actions, health
    // actions. getOrNull() lets the profile be built with a null savedState when no saved-state
    // entry can be resolved.
    viewModel { (dataStateProvider: IPlantDataStateProvider, profileActions: IPlantProfileActions, healthActions: IPlantHealthActions) -> PlantProfileViewModel(
        savedState = getOrNull(),
        plantDataProvider = dataStateProvider,
        plantProfileActions = profileActions,
        plantHealthActions = healthActions,
        deviceInfoRepository = get(),
        premiumStateRepository = get(),
        subscriptionBannerAnimationRepository = get(),
        trackerObjectInfo = get(),
    ) }

    // The data provider comes from the caller, not from the container. The how-to-care section
    // therefore reads whatever provider instance the hosting screen hands over, and the same holds
    // for the profile and journal-preview definitions.
    viewModel { (dataStateProvider: IPlantDataStateProvider, actions: IHowToCareActions) -> HowToCareViewModel(
        plantDataProvider = dataStateProvider,
        howToCareActions = actions,
        deviceInfoRepository = get(),
        remoteConfigRepository = get(),
    ) }

    // The journal preview pairs the caller's plant data provider with its IJournalActions. Records
    // are obtained through the container's journal records interactor.
    viewModel { (dataStateProvider: IPlantDataStateProvider, actions: IJournalActions) -> JournalPreviewViewModel(
        plantDataProvider = dataStateProvider,
        journalActions = actions,
        journalRecordsInteractor = get(),
        deviceInfoRepository = get(),
        journalRecordsEventsTracker = get(),
    ) }

    // The single Long argument is forwarded unchanged as favoriteId. For example, calling with 42
    // builds a JournalRecordsViewModel whose favoriteId is 42.
    viewModel { (plantId: Long) -> JournalRecordsViewModel(
        favoriteId = plantId,
        journalRecordsInteractor = get(),
        favoriteRepository = get(),
        deviceInfoRepository = get(),
        journalRecordsEventsTracker = get(),
    ) }

    // The Long received here is passed on as favoriteId, not under its own name. A caller must
    // supply the value this view model treats as a favorite id.
    viewModel { (journalRecordId: Long) -> AddJournalRecordViewModel(
        favoriteId = journalRecordId,
        journalRecordsInteractor = get(),
        journalRecordsEventsTracker = get(),
    ) }

    // This definition also takes a single Long, as the two above do. Koin picks a definition by
    // the requested view-model class, so identical parameter shapes do not collide.
    viewModel { (journalRecordId: Long) -> AddJournalNoteViewModel(
        journalRecordId = journalRecordId,
        interactor = get(),
        tracker = get(),
    ) }

    // AddJournalPhotoTask is the only caller-supplied value. Camera, gallery, location, weather
    // and remote-config services all come from the container, so each needs a binding in some
    // loaded module.
    viewModel { (params: AddJournalPhotoTask) -> AddJournalPhotoViewModel(
        params = params,
        interactor = get(),
        tracker = get(),
        cameraInteractor = get(),
        plantRepository = get(),
        locationRepository = get(),
        remoteConfigRepository = get(),
        weatherInteractor = get(),
        captureResultProvider = get(),
        galleryImageProvider = get(),
        permissionTracker = get(),
        photoTracker = get(),
    ) }

    // The caller's ChangePhotoCaptureTask is passed as changePhotoCaptureTask. Apart from that it
    // draws on the same kinds of capture services as the journal-photo definition, with a
    // supportedImageSideProvider in place of a captureResultProvider.
    viewModel { (params: ChangePhotoCaptureTask) -> ChangePhotoCaptureViewModel(
        changePhotoCaptureTask = params,
        trackerCard = get(),
        favoriteRepository = get(),
        cameraInteractor = get(),
        imageRepository = get(),
        locationRepository = get(),
        remoteConfigRepository = get(),
        weatherInteractor = get(),
        supportedImageSideProvider = get(),
        galleryImageProvider = get(),
        trackerPermission = get(),
        trackerPhoto = get(),
    ) }

    // The Long argument becomes favoriteId. savedState uses get(), so this definition fails when
    // no saved-state entry can be resolved.
    viewModel { (itemId: Long) -> FavoriteEditNameViewModel(
        favoriteId = itemId,
        savedState = get(),
        favoriteRepository = get(),
        langRepository = get(),
        favoritePlantRandomNameRepository = get(),
        trackerCard = get()
    ) }

    // Only MushroomInfoParams comes from the caller. The share use case is the same binding the
    // plant info view model receives.
    viewModel { (params: MushroomInfoParams) -> MushroomInfoViewModel(
        params = params,
        objectRepository = get(),
        trackerSubscriptionEvents = get(),
        sharePlantInfoUseCase = get(),
        trackerViewMushroom = get(),
    ) }

    // savedState uses get() here, not getOrNull() as in the plant profile, so resolution fails without
    // it.
    viewModel { (dataStateProvider: IMushroomDataStateProvider, actions: IMushroomProfileActions) -> MushroomProfileViewModel(
        savedState = get(),
        mushroomDataProvider = dataStateProvider,
        mushroomProfileActions = actions,
        trackerObjectInfo = get(),
        premiumStateRepository = get(),
        subscriptionBannerAnimationRepository = get(),
    ) }

    // Stone info takes only its params plus the container's object repository and two trackers.
    // Unlike the plant and mushroom definitions, it gets no share use case.
    viewModel { (params: StoneInfoParams) -> StoneInfoViewModel(
        params = params,
        objectRepository = get(),
        trackerSubscriptionEvents = get(),
        trackerStoneInfoEvents = get()
    ) }

    // This definition needs two caller arguments in the order data provider, then actions, and it
    // resolves savedState with get().
    viewModel { (dataStateProvider: IStoneDataStateProvider, actions: IStoneProfileActions) -> StoneProfileViewModel(
        savedState = get(),
        stoneDataStateProvider = dataStateProvider,
        stoneProfileActions = actions,
        deviceInfoRepository = get(),
        premiumStateRepository = get(),
        subscriptionBannerAnimationRepository = get(),
    ) }

    // Besides the object repository, insect info draws on a content interactor and a
    // content-explore tracker from the container.
    viewModel { (params: InsectInfoParams) -> InsectInfoViewModel(
        params = params,
        objectRepository = get(),
        contentInteractor = get(),
        trackerSubscriptionEvents = get(),
        trackerInsectInfoEvents = get(),
        trackerContentExplore = get(),
    ) }

    // Like the stone and mushroom profiles, this one requires a resolvable savedState. It also
    // adds a content repository alongside the premium and banner-animation repositories.
    viewModel { (dataStateProvider: IInsectDataStateProvider, actions: IInsectProfileActions) -> InsectProfileViewModel(
        savedState = get(),
        insectDataStateProvider = dataStateProvider,
        insectProfileActions = actions,
        deviceInfoRepository = get(),
        contentRepository = get(),
        premiumStateRepository = get(),
        subscriptionBannerAnimationRepository = get(),
    ) }

    // The two caller arguments are positional: WaterCalculatorResultArgs first, then
    // WaterCalculatorIdentifyArgs. Because their types differ, passing them in the wrong order
    // fails at resolution instead of silently swapping them.
    viewModel { (args: WaterCalculatorResultArgs, identifyArgs: WaterCalculatorIdentifyArgs) -> WaterCalculatorResultViewModel(
        args = args,
        identifyArgs = identifyArgs,
        savedState = get(),
        favoriteRepository = get(),
        objectRepository = get(),
        waterCalculatorResultInteractor = get(),
        deviceInfoRepository = get(),
        waterCalculatorTracker = get(),
        addToFavoriteEventsTracker = get(),
        addFavoriteToLocationEventsTracker = get(),
    ) }
}
