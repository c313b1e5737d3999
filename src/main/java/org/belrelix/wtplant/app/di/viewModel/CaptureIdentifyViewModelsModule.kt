/*
 * Registers Koin factories for the capture, result, in-results detail, no-matches and history view
 * models of the plant, mushroom, stone, insect and diagnosis flows. Each definition takes the
 * values a screen passes at request time as destructured parameters. It resolves every other
 * constructor argument from the Koin graph with get() when the view model is created. The module
 * must be loaded into the running Koin application before any of these view models is requested,
 * and every dependency it asks for must be defined in a loaded module, or creation fails. Koin
 * keys each definition by its view model class, so the repeated parameter shapes below do not
 * clash.
 */
package org.belrelix.wtplant.app.di.viewModel

import org.belrelix.wtplant.app.data.model.object_info.ObjectType
import org.belrelix.wtplant.app.view.capture.diagnosing.CaptureDiagnoseTask
import org.belrelix.wtplant.app.view.capture.diagnosing.CaptureDiagnoseViewModel
import org.belrelix.wtplant.app.view.capture.identify.insect.CaptureIdentifyInsectTask
import org.belrelix.wtplant.app.view.capture.identify.insect.CaptureIdentifyInsectViewModel
import org.belrelix.wtplant.app.view.capture.identify.mushroom.CaptureIdentifyMushroomTask
import org.belrelix.wtplant.app.view.capture.identify.mushroom.CaptureIdentifyMushroomViewModel
import org.belrelix.wtplant.app.view.capture.identify.plant.CaptureIdentifyPlantTask
import org.belrelix.wtplant.app.view.capture.identify.plant.CaptureIdentifyPlantViewModel
import org.belrelix.wtplant.app.view.capture.identify.stone.CaptureIdentifyStoneTask
import org.belrelix.wtplant.app.view.capture.identify.stone.CaptureIdentifyStoneViewModel
import org.belrelix.wtplant.app.view.history.insect.IdentifyInsectHistoryResultViewModel
import org.belrelix.wtplant.app.view.history.mushroom.IdentifyMushroomHistoryResultViewModel
import org.belrelix.wtplant.app.view.history.plant.IdentifyPlantHistoryResultViewModel
import org.belrelix.wtplant.app.view.history.stone.IdentifyStoneHistoryResultViewModel
import org.belrelix.wtplant.app.view.objectinfo.items.ObjectNoMatchesViewModel
import org.belrelix.wtplant.app.view.objectinfo.items.insect.InsectInResultsParams
import org.belrelix.wtplant.app.view.objectinfo.items.insect.InsectInResultsViewModel
import org.belrelix.wtplant.app.view.objectinfo.items.mushroom.MushroomInResultsParams
import org.belrelix.wtplant.app.view.objectinfo.items.mushroom.MushroomInResultsViewModel
import org.belrelix.wtplant.app.view.objectinfo.items.plant.PlantInResultsParams
import org.belrelix.wtplant.app.view.objectinfo.items.plant.PlantInResultsViewModel
import org.belrelix.wtplant.app.view.objectinfo.items.stone.StoneInResultsParams
import org.belrelix.wtplant.app.view.objectinfo.items.stone.StoneInResultsViewModel
import org.belrelix.wtplant.app.view.results.diagnosing.DiagnosingResultArg
import org.belrelix.wtplant.app.view.results.diagnosing.DiagnosingResultViewModel
import org.belrelix.wtplant.app.view.results.insect.IdentifyInsectResultViewModel
import org.belrelix.wtplant.app.view.results.mushroom.IdentifyMushroomsResultViewModel
import org.belrelix.wtplant.app.view.results.plant.IdentifyPlantResultViewModel
import org.belrelix.wtplant.app.view.results.stone.IdentifyStoneResultViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

// A new module is built on every access; parameters are taken by position.
val captureIdentifyViewModelsModule: Module
    get() = module {
        // The capture task is the only value the caller supplies; the other fifteen constructor
        // arguments come from the graph. An owner's ViewModelStore keeps an existing instance, so
        // this lambda runs only when that owner has no instance for the key yet, and a different
        // task passed later to the same owner is not applied.
        viewModel { (cameraCaptureTypeTask: CaptureIdentifyPlantTask) ->
            CaptureIdentifyPlantViewModel(
                captureTask = cameraCaptureTypeTask,
                cameraInteractor = get(),
                identifyPlantSnapTipsInteractor = get(),
                appStateRepository = get(),
                locationRepository = get(),
                premiumStateRepository = get(),
                imageRepository = get(),
                freeRecognitionRepository = get(),
                remoteConfigRepository = get(),
                weatherInteractor = get(),
                identifyPlantFunctionProvider = get(),
                supportedImageSideProvider = get(),
                galleryImageProvider = get(),
                trackerPhoto = get(),
                trackerPermission = get(),
                trackerCamera = get()
            )
        }

        // The caller must pass four values in this order: a Long, two Booleans and a nullable
        // Throwable. The constructor sees them by position: the Long becomes userImageId, the
        // first Boolean addToMyYard, the second fromCrop, and the Throwable testError. For
        // example, a request with 7L, true, false gives userImageId 7, addToMyYard true and
        // fromCrop false. Swapping the two Booleans at the call site still compiles but exchanges
        // the two flags.
        viewModel { (recognitionType: Long, isOnline: Boolean, remoteId: Boolean, throwable: Throwable?) ->
            IdentifyPlantResultViewModel(
                mainTabActionInteractor = get(),
                waterCalculatorResultInteractor = get(),
                identifyNoMatchesInteractor = get(),
                sharePlantInfoUseCase = get(),
                rateReviewInteractor = get(),
                freeRecognitionRepository = get(),
                premiumStateRepository = get(),
                favoriteRepository = get(),
                identifyPlantResultProvider = get(),
                trackerObjectInfo = get(),
                trackerAddToFavorite = get(),
                trackerAddFavoriteToLocation = get(),
                trackerConsultationAction = get(),
                trackerViewResult = get(),
                userImageId = recognitionType,
                addToMyYard = isOnline,
                fromCrop = remoteId,
                testError = throwable
            )
        }

        // Detail view model for one plant listed among results. The params object is handed over
        // as is, and the graph supplies the object, image and favorite repositories plus three
        // trackers.
        viewModel { (params: PlantInResultsParams) ->
            PlantInResultsViewModel(
                params = params,
                objectRepository = get(),
                imageRepository = get(),
                favoriteRepository = get(),
                trackerObjectInfo = get(),
                trackerSubscriptionEvents = get(),
                trackerConsultationAction = get(),
            )
        }

        // This follows the plant capture pattern, but the mushroom task goes to a parameter named
        // task. It is the only capture view model here that takes firstLaunchPrefsDataSource, and
        // it takes neither the premium state nor the free recognition repository.
        viewModel { (cameraCaptureTypeTask: CaptureIdentifyMushroomTask) ->
            CaptureIdentifyMushroomViewModel(
                task = cameraCaptureTypeTask,
                identifyMushroomSnapTipsInteractor = get(),
                cameraInteractor = get(),
                appStateRepository = get(),
                imageRepository = get(),
                locationRepository = get(),
                remoteConfigRepository = get(),
                weatherInteractor = get(),
                firstLaunchPrefsDataSource = get(),
                identifyMushroomFunctionProvider = get(),
                supportedImageSideProvider = get(),
                galleryImageProvider = get(),
                trackerCamera = get(),
                trackerPermission = get(),
                trackerPhoto = get(),
            )
        }

        // Takes three positional values: the Long goes to imageUserId, the Boolean to fromCrop and
        // the Throwable to testError. The stone and insect result definitions use the same shape.
        // The plant result needs four values, so a three-value request written for this screen
        // does not fit it.
        viewModel { (recognitionType: Long, isOnline: Boolean, throwable: Throwable?) ->
            IdentifyMushroomsResultViewModel(
                identifyNoMatchesInteractor = get(),
                sharePlantInfoUseCase = get(),
                rateReviewInteractor = get(),
                premiumStateRepository = get(),
                identifyMushroomResultProvider = get(),
                trackerViewMushroom = get(),
                trackerSearchScreenEvents = get(),
                imageUserId = recognitionType,
                fromCrop = isOnline,
                testError = throwable,
            )
        }

        // Unlike the plant in-results definition, this one gets no favorite repository and no
        // object-info tracker. Its only graph dependencies are the object and image repositories
        // and the subscription tracker.
        viewModel { (params: MushroomInResultsParams) ->
            MushroomInResultsViewModel(
                params = params,
                objectRepository = get(),
                imageRepository = get(),
                trackerSubscriptionEvents = get()
            )
        }

        // Thirteen graph dependencies plus the caller's task. The insect capture definition below
        // has the same shape and differs only in its snap-tips interactor and function provider.
        viewModel { (cameraCaptureTypeTask: CaptureIdentifyStoneTask) ->
            CaptureIdentifyStoneViewModel(
                captureTask = cameraCaptureTypeTask,
                identifyStoneSnapTipsInteractor = get(),
                cameraInteractor = get(),
                appStateRepository = get(),
                locationRepository = get(),
                imageRepository = get(),
                remoteConfigRepository = get(),
                weatherInteractor = get(),
                identifyStoneFunctionProvider = get(),
                supportedImageSideProvider = get(),
                galleryImageProvider = get(),
                trackerCamera = get(),
                trackerPhoto = get(),
                trackerPermission = get(),
            )
        }

        // Mirrors the stone capture definition argument for argument. A dependency added to either
        // constructor has to be added to its own definition separately.
        viewModel { (cameraCaptureTypeTask: CaptureIdentifyInsectTask) ->
            CaptureIdentifyInsectViewModel(
                captureTask = cameraCaptureTypeTask,
                identifyInsectSnapTipsInteractor = get(),
                cameraInteractor = get(),
                appStateRepository = get(),
                locationRepository = get(),
                imageRepository = get(),
                remoteConfigRepository = get(),
                weatherInteractor = get(),
                identifyInsectFunctionProvider = get(),
                supportedImageSideProvider = get(),
                galleryImageProvider = get(),
                trackerCamera = get(),
                trackerPhoto = get(),
                trackerPermission = get(),
            )
        }

        // Same positional mapping as the mushroom result: Long to imageUserId, Boolean to
        // fromCrop, Throwable to testError. The stone-specific pieces are the result provider and
        // the stone info tracker.
        viewModel { (recognitionType: Long, isOnline: Boolean, throwable: Throwable?) ->
            IdentifyStoneResultViewModel(
                identifyNoMatchesInteractor = get(),
                premiumStateRepository = get(),
                identifyStoneResultProvider = get(),
                rateReviewInteractor = get(),
                trackerStoneInfoEvents = get(),
                imageUserId = recognitionType,
                fromCrop = isOnline,
                testError = throwable,
            )
        }

        // Structurally identical to the stone result definition above, swapping in the insect
        // result provider and insect info tracker.
        viewModel { (recognitionType: Long, isOnline: Boolean, throwable: Throwable?) ->
            IdentifyInsectResultViewModel(
                identifyNoMatchesInteractor = get(),
                premiumStateRepository = get(),
                identifyInsectResultProvider = get(),
                rateReviewInteractor = get(),
                trackerInsectInfoEvents = get(),
                imageUserId = recognitionType,
                fromCrop = isOnline,
                testError = throwable,
            )
        }

        // Besides the subscription tracker shared with the other in-results view models, this one
        // also receives the stone info tracker that the stone result and history screens use.
        viewModel { (params: StoneInResultsParams) ->
            StoneInResultsViewModel(
                params = params,
                objectRepository = get(),
                imageRepository = get(),
                trackerSubscriptionEvents = get(),
                trackerStoneInfoEvents = get()
            )
        }

        // Differs from the other in-results definitions by also taking a content interactor and a
        // content-explore tracker.
        viewModel { (params: InsectInResultsParams) ->
            InsectInResultsViewModel(
                params = params,
                objectRepository = get(),
                imageRepository = get(),
                contentInteractor = get(),
                trackerSubscriptionEvents = get(),
                trackerContentExplore = get(),
            )
        }

        // One no-matches view model class serves every object kind; the caller's ObjectType is
        // what tells the cases apart. Its only graph dependency, identifyNoMatchesInteractor, is
        // also requested by each of the four identify result view models above.
        viewModel { (type: ObjectType) ->
            ObjectNoMatchesViewModel(
                objectType = type,
                identifyNoMatchesInteractor = get()
            )
        }

        // Has the same dependency set as the stone and insect capture definitions, but the
        // constructor uses different parameter names: interactor, functionProvider and three
        // trackers named by event kind. The task is received as cameraCaptureTypeTask.
        viewModel { (cameraCaptureTypeTask: CaptureDiagnoseTask) ->
            CaptureDiagnoseViewModel(
                cameraCaptureTypeTask = cameraCaptureTypeTask,
                diagnoseSnapTipsInteractor = get(),
                interactor = get(),
                appStateRepository = get(),
                imageRepository = get(),
                locationRepository = get(),
                remoteConfigRepository = get(),
                weatherInteractor = get(),
                functionProvider = get(),
                supportedImageSideProvider = get(),
                galleryImageProvider = get(),
                cameraDiagnosingTracker = get(),
                permissionEventsTracker = get(),
                photoEventsTracker = get(),
            )
        }

        // All caller input arrives in a single DiagnosingResultArg, so there is no positional
        // ordering to keep here. savedState is the only dependency in this module named that way,
        // and it is resolved with get() like the rest. It must therefore be resolvable wherever
        // this view model is created.
        viewModel { (diagnoseResultArg: DiagnosingResultArg) ->
            DiagnosingResultViewModel(
                diagnoseResultArg = diagnoseResultArg,
                savedState = get(),
                imageRepository = get(),
                freeRecognitionRepository = get(),
                premiumStateRepository = get(),
                diagnoseResultProvider = get(),
                appInfoRepository = get(),
                userFeedbackRepository = get(),
                favoriteRepository = get(),
                diagnosisJournalRepository = get(),
                appStateRepository = get(),
                diagnosingEventsTracker = get(),
            )
        }

        // The single String is passed as trackingId. Compared with the plant result, this
        // definition reads from recognitionHistoryRepository instead of a result provider. It
        // takes no no-matches interactor, free recognition or premium state repository, and no
        // positional flags.
        viewModel { (plantName: String) ->
            IdentifyPlantHistoryResultViewModel(
                trackingId = plantName,
                mainTabActionInteractor = get(),
                waterCalculatorResultInteractor = get(),
                sharePlantInfoUseCase = get(),
                recognitionHistoryRepository = get(),
                favoriteRepository = get(),
                trackerViewResult = get(),
                trackerObjectInfo = get(),
                trackerAddToFavorite = get(),
                trackerAddFavoriteToLocation = get(),
            )
        }

        // Keeps only the share use case, the history repository and the mushroom view tracker; the
        // String argument again becomes trackingId.
        viewModel { (mushroomIName: String) ->
            IdentifyMushroomHistoryResultViewModel(
                trackingId = mushroomIName,
                sharePlantInfoUseCase = get(),
                recognitionHistoryRepository = get(),
                trackerViewMushroom = get(),
            )
        }

        // The smallest history definition: trackingId from the caller, plus the history repository
        // and the stone info tracker shared with the stone result screens.
        viewModel { (stoneName: String) ->
            IdentifyStoneHistoryResultViewModel(
                trackingId = stoneName,
                recognitionHistoryRepository = get(),
                trackerStoneInfoEvents = get()
            )
        }

        // Same shape as the stone history definition, using the insect info tracker. A request
        // must pass exactly one String, or destructuring the parameters fails at creation.
        viewModel { (insectName: String) ->
            IdentifyInsectHistoryResultViewModel(
                trackingId = insectName,
                recognitionHistoryRepository = get(),
                trackerInsectInfoEvents = get(),
            )
        }
    }
