/*
 * Registers Koin factories for nine guide view models: one is built from ObjectInfoV21GuideParams,
 * and eight are each built from an ObjectInfoV21GuideState. In every definition, the first
 * constructor argument comes from the parameters the caller passes at lookup, and the rest are
 * resolved with get. The module keeps no state; it only maps constructors to their dependencies.
 */
package org.belrelix.wtplant.app.di.viewModel

import org.belrelix.wtplant.app.analytics.trackers.IContentExploreEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IGuideScreenEventsTracker
import org.belrelix.wtplant.app.data.interactors.IContentInteractor
import org.belrelix.wtplant.app.repository.IContentRepository
import org.belrelix.wtplant.app.repository.IDateRepository
import org.belrelix.wtplant.app.repository.IDeviceInfoRepository
import org.belrelix.wtplant.app.repository.IFavoriteRepository
import org.belrelix.wtplant.app.repository.IGuideRepository
import org.belrelix.wtplant.app.repository.IObjectRepository
import org.belrelix.wtplant.app.view.objectinfo.guide.ObjectInfoV21GuideParams
import org.belrelix.wtplant.app.view.objectinfo.guide.ObjectInfoV21GuideState
import org.belrelix.wtplant.app.view.objectinfo.guide.ObjectInfoV21GuideViewModel
import org.belrelix.wtplant.app.view.objectinfo.guide.fertilizing.ObjectInfoV21FertilizingViewModel
import org.belrelix.wtplant.app.view.objectinfo.guide.humidity.ObjectInfoV21HumidityViewModel
import org.belrelix.wtplant.app.view.objectinfo.guide.pests_diseases.ObjectInfoV21PestsDiseasesViewModel
import org.belrelix.wtplant.app.view.objectinfo.guide.repotting.ObjectInfoV21RepottingViewModel
import org.belrelix.wtplant.app.view.objectinfo.guide.soil.ObjectInfoV21SoilViewModel
import org.belrelix.wtplant.app.view.objectinfo.guide.sunlight.ObjectInfoV21SunlightViewModel
import org.belrelix.wtplant.app.view.objectinfo.guide.temperature.ObjectInfoV21TemperatureViewModel
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.ObjectInfoV21WateringViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/**
 * Each interface requested with get must be bound in a module loaded alongside this one, or
 * creating that view model fails at runtime rather than at compile time.
 */
val guidesViewModelsModule = module {
    // The destructured value is read from the parameters supplied at lookup, so the caller must
    // pass an ObjectInfoV21GuideParams; omitting it or passing another type makes resolution fail.
    // Arguments are positional, so their order must match the constructor.
    viewModel { (params: ObjectInfoV21GuideParams) ->
        ObjectInfoV21GuideViewModel(
            params,
            get<IObjectRepository>(),
            get<IFavoriteRepository>(),
            get<IContentRepository>(),
            get<IContentInteractor>(),
            get<IContentExploreEventsTracker>(),
            get<IGuideScreenEventsTracker>()
        )
    }
    // Each of the eight state-based definitions requires the caller to pass an
    // ObjectInfoV21GuideState first; they differ only in which dependencies follow it.
    viewModel { (state: ObjectInfoV21GuideState) ->
        ObjectInfoV21WateringViewModel(
            state,
            get<IDeviceInfoRepository>(),
            get<IGuideRepository>(),
            get<IDateRepository>()
        )
    }
    viewModel { (state: ObjectInfoV21GuideState) ->
        ObjectInfoV21SunlightViewModel(
            state,
            get<IGuideRepository>(),
            get<IDeviceInfoRepository>()
        )
    }
    viewModel { (state: ObjectInfoV21GuideState) ->
        ObjectInfoV21SoilViewModel(
            state,
            get<IGuideRepository>()
        )
    }
    viewModel { (state: ObjectInfoV21GuideState) ->
        ObjectInfoV21HumidityViewModel(
            state,
            get<IGuideRepository>()
        )
    }
    viewModel { (state: ObjectInfoV21GuideState) ->
        ObjectInfoV21FertilizingViewModel(
            state,
            get<IGuideRepository>()
        )
    }
    // Only this definition and the one built from ObjectInfoV21GuideParams receive
    // IGuideScreenEventsTracker.
    viewModel { (state: ObjectInfoV21GuideState) ->
        ObjectInfoV21TemperatureViewModel(
            state,
            get<IGuideRepository>(),
            get<IGuideScreenEventsTracker>()
        )
    }
    viewModel { (state: ObjectInfoV21GuideState) ->
        ObjectInfoV21RepottingViewModel(
            state,
            get<IGuideRepository>()
        )
    }
    // The soil, humidity, fertilizing, repotting and pests/diseases definitions all need only the
    // state plus IGuideRepository.
    viewModel { (state: ObjectInfoV21GuideState) ->
        ObjectInfoV21PestsDiseasesViewModel(
            state,
            get<IGuideRepository>()
        )
    }
}
