/*
 * Registers with Koin the view models of the explore screens and their detail pages, each built
 * from its caller's parameters plus shared dependencies resolved by type. The explore view model
 * opens or reuses a named ExploreData scope holding one ExploreDataWrapper, and the filters view
 * model looks a scope up by name to read its wrapper. In this module, that scope is created only
 * by the explore view model's factory.
 */
package org.belrelix.wtplant.app.di.viewModel

import org.belrelix.wtplant.app.data.model.explore.ExploreData
import org.belrelix.wtplant.app.data.model.explore.ExploreDataWrapper
import org.belrelix.wtplant.app.di.scope.CustomScopeWrapper
import org.belrelix.wtplant.app.view.activity.video.VideoActivityViewModel
import org.belrelix.wtplant.app.view.activity.video.VideoContent
import org.belrelix.wtplant.app.view.explore.ExploreArgs
import org.belrelix.wtplant.app.view.explore.ExploreViewModel
import org.belrelix.wtplant.app.view.explore.bookmarks.ExploreBookmarksArgs
import org.belrelix.wtplant.app.view.explore.bookmarks.ExploreBookmarksViewModel
import org.belrelix.wtplant.app.view.explore.botanicalteam.BotanicalTeamViewModel
import org.belrelix.wtplant.app.view.explore.dailyinsight.DailyInsightViewModel
import org.belrelix.wtplant.app.view.explore.filters.ExploreFiltersArgs
import org.belrelix.wtplant.app.view.explore.filters.ExploreFiltersViewModel
import org.belrelix.wtplant.app.view.explore.infographic.InfographicViewModel
import org.belrelix.wtplant.app.view.explore.popularplant.PopularPlantViewModel
import org.belrelix.wtplant.app.view.explore.usefultip.UsefulTipViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Module value to load into Koin; its definitions come from the extension below.
 */
val exploreViewModelsModule = module {

    defineExploreViewModels()
}

/**
 * Prefix for explore scope ids; when args are present, their scope name is appended to it.
 */
private const val EXPLORE_DATA_SCOPE = "ExploreDataScope"

private fun Module.defineExploreViewModels() {
    // Each scope instance holds exactly one ExploreDataWrapper, so every get() inside the same
    // open scope returns the same object.
    scope<ExploreData> {
        scoped { ExploreDataWrapper() }
    }

    // The nullable args allow a null parameter: a scopeName of "Home" gives the id
    // "ExploreDataScopeHome", and null args give just "ExploreDataScope".
    viewModel<ExploreViewModel> { (args: ExploreArgs?) ->
        // Each explore screen instance gets its own ExploreData scope, keyed by the args' scope name
        val scopeFqn = if (args != null) EXPLORE_DATA_SCOPE + args.scopeName else EXPLORE_DATA_SCOPE
        // getOrCreateScope reuses an open scope with this id, so two explore view models with
        // equal scope names share one wrapper.
        val scope = getKoin().getOrCreateScope<ExploreData>(scopeFqn)
        // The view model receives both the scope and its id, next to the wrapper already resolved
        // from that scope.
        val scopeWrapper = CustomScopeWrapper(scopeFqn, scope)
        ExploreViewModel(
            args = args,
            exploreDataWrapper = scope.get(),
            customScopeWrapper = scopeWrapper,
            contentInteractor = get(),
            contentRepository = get(),
            mainTabActionInteractor = get(),
            favoriteRepository = get(),
            premiumStateRepository = get(),
            subscriptionBannerAnimationRepository = get(),
            trackerSocialNetwork = get(),
            trackerSubscriptionEvents = get(),
            trackerContentExplore = get(),
            trackerSetReminder = get(),
            trackerNewPlant = get()
        )
    }

    // Looks up an existing scope by args.scopeName instead of creating one, and Koin's getScope
    // throws when no scope with that id is open.
    viewModel<ExploreFiltersViewModel> { (args: ExploreFiltersArgs) ->
        ExploreFiltersViewModel(
            args = args,
            exploreDataWrapper = getScope(args.scopeName).get(),
            contentInteractor = get(),
            trackerContentExplore = get()
        )
    }

    // Bookmarks take no scoped explore data, only their args and shared dependencies.
    viewModel<ExploreBookmarksViewModel> { (args: ExploreBookmarksArgs) ->
        ExploreBookmarksViewModel(
            args = args,
            contentInteractor = get(),
            trackerContentExplore = get()
        )
    }

    // Each post view model below takes the post id from the caller.
    viewModel<DailyInsightViewModel> { (postId: String) ->
        DailyInsightViewModel(
            contentId = postId,
            contentInteractor = get(),
            contentRepository = get(),
            objectRepository = get(),
            favoriteRepository = get(),
            trackerContentExplore = get(),
            trackerAddToFavorite = get(),
            trackerAddFavoriteToLocation = get()
        )
    }
    viewModel<UsefulTipViewModel> { (postId: String) ->
        UsefulTipViewModel(
            contentId = postId,
            contentInteractor = get(),
            contentRepository = get(),
            favoriteRepository = get(),
            trackerContentExplore = get(),
            trackerSetReminder = get(),
            trackerNewPlant = get()
        )
    }
    viewModel<PopularPlantViewModel> { (postId: String) ->
        PopularPlantViewModel(
            contentId = postId,
            contentInteractor = get(),
            contentRepository = get(),
            deviceInfoRepository = get(),
            favoriteRepository = get(),
            objectRepository = get(),
            trackerContentExplore = get(),
            trackerAddToFavorite = get(),
            trackerAddFavoriteToLocation = get(),
            trackerSetReminder = get()
        )
    }
    // Only the post id and the content repository are injected here.
    viewModel<InfographicViewModel> { (postId: String) ->
        InfographicViewModel(
            contentId = postId,
            contentRepository = get()
        )
    }
    // Unlike the post view models, this one is given a whole VideoContent object rather than an
    // id.
    viewModel<VideoActivityViewModel> { (videoContent: VideoContent) ->
        VideoActivityViewModel(
            videoContent = videoContent,
            appStateRepository = get(),
            contentRepository = get()
        )
    }
    // As with the other definitions, a missing parameter or one of the wrong type fails when the
    // view model is requested.
    viewModel<BotanicalTeamViewModel> { (postId: String) ->
        BotanicalTeamViewModel(
            contentId = postId,
            contentInteractor = get(),
            contentRepository = get(),
            trackerConsultationAction = get()
        )
    }
}
