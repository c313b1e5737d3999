/*
 * Reads AppsFlyer deep-link data, waiting no longer than a given timeout, and only after
 * onboarding has been shown. It then turns that data into in-app navigation.
 * checkAppsflyerDeepLinkWithTimeout gets the JSON, marks it handled, calls
 * navigateToFirstDestination and asks the deep-link interactor to parse the JSON.
 * handleDeepLinkNavigation then looks up Explore content by id and chooses a destination from the
 * content type, or opens the Explore tab when it cannot. It passes any other kind of link back to
 * the deep-link interactor.
 */
package org.belrelix.wtplant.app.view.activity.main.behaviour

import kotlinx.coroutines.withTimeoutOrNull
import org.belrelix.wtplant.app.analytics.IAppsflyerAnalytics
import org.belrelix.wtplant.app.data.datasources.model.content.ContentItem
import org.belrelix.wtplant.app.data.datasources.model.content.ContentType
import org.belrelix.wtplant.app.data.interactors.IDeepLinkInteractor
import org.belrelix.wtplant.app.data.interactors.IMainTabActionInteractor
import org.belrelix.wtplant.app.data.model.DeepLinkNavigation
import org.belrelix.wtplant.app.repository.IContentRepository
import org.belrelix.wtplant.app.repository.IMainFirstLaunchRepository
import org.belrelix.wtplant.app.view.activity.video.VideoActivity
import org.belrelix.wtplant.app.view.base.NavigationCommandsBehaviour
import org.belrelix.wtplant.app.view.explore.botanicalteam.BotanicalTeamFragment
import org.belrelix.wtplant.app.view.explore.dailyinsight.DailyInsightFragment
import org.belrelix.wtplant.app.view.explore.infographic.InfographicFragment
import org.belrelix.wtplant.app.view.explore.popularplant.PopularPlantFragment
import org.belrelix.wtplant.app.view.explore.usefultip.UsefulTipFragment
import org.belrelix.wtplant.app.view.objectinfo.guide.ObjectInfoV21GuideFragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import timber.log.Timber

class AppsflyerDeepLinkHandlingBehaviourImpl(
    private val firstLaunchRepository: IMainFirstLaunchRepository,
    private val appsflyerAnalytics: IAppsflyerAnalytics,
    private val deepLinkInteractor: IDeepLinkInteractor,
    private val mainTabActionInteractor: IMainTabActionInteractor,
    private val contentRepository: IContentRepository,
)  : AppsflyerDeepLinkHandlingBehaviour {

    /**
     * Each content type maps to its own action id and buildArgs call, and every navigateTo branch
     * except the guide branch passes the content id.
     */
    private suspend fun NavigationCommandsBehaviour.handleDeepLinkNavigation(
        deepLinkNavigation: DeepLinkNavigation?,
    ) {
        // A null means parsing gave no route. By this point the caller has already moved to the
        // first destination, so the user stays there.
        if (deepLinkNavigation == null) return
        Timber.tag("DeepLink").d("handleDeepLinkNavigation: $deepLinkNavigation")
        when (deepLinkNavigation) {
            is DeepLinkNavigation.ExploreContent -> {
                // The link names the content by id; an id with no stored item opens the Explore tab.
                val content = contentRepository.contentById(deepLinkNavigation.contentId)?.contentItem
                    ?: return mainTabActionInteractor.actionOpenExplore()
                // Content types not listed here reach the empty else branch and navigate nowhere.
                // A missing item is handled differently: it opens Explore.
                when (content.contentType) {

                    ContentType.BLOG_VIDEO -> {
                        navigateTo(
                            actionId = R.id.action_global_to_videoActivity,
                            args = VideoActivity.buildArgs(content.contentId)
                        )
                    }

                    ContentType.DAILY_INSIGHT -> {
                        navigateTo(
                            actionId = R.id.action_global_to_dailyInsightFragment,
                            args = DailyInsightFragment.buildArgs(content.contentId)
                        )
                    }

                    ContentType.GUIDE -> {
                        // The guide screen takes the guide type rather than the content id. If
                        // dataContent is not a ContentItem.Guide, or its guide type is null,
                        // Explore opens instead.
                        val dataContent = content.dataContent as? ContentItem.Guide
                        val objectGuideType = dataContent?.objectGuideType
                        if (objectGuideType != null) {
                            navigateTo(
                                actionId = R.id.action_global_to_objectInfoV21GuideFragment,
                                args = ObjectInfoV21GuideFragment.buildArgs(objectGuideType),
                            )
                        } else {
                            mainTabActionInteractor.actionOpenExplore()
                        }
                    }

                    ContentType.INFOGRAPHIC -> {
                        navigateTo(
                            actionId = R.id.action_global_to_infographicFragment,
                            args = InfographicFragment.buildArgs(content.contentId)
                        )
                    }

                    ContentType.POPULAR_PLANT -> {
                        navigateTo(
                            actionId = R.id.action_global_to_popularPlantFragment,
                            args = PopularPlantFragment.buildArgs(content.contentId)
                        )
                    }

                    ContentType.USEFUL_TIP -> {
                        navigateTo(
                            actionId = R.id.action_global_to_usefulTipFragment,
                            args = UsefulTipFragment.buildArgs(content.contentId)
                        )
                    }

                    ContentType.SURVEY -> {
                        // Surveys get no screen of their own here. The content id goes to the
                        // Explore action instead.
                        mainTabActionInteractor.actionOpenExplore(content.contentId)
                    }

                    ContentType.BOTANICAL_TEAM -> {
                        navigateTo(
                            actionId = R.id.action_global_to_botanicalTeamFragment,
                            args = BotanicalTeamFragment.buildArgs(content.contentId)
                        )
                    }

                    else -> {}
                }
            }

            is DeepLinkNavigation.ExploreTab -> {
                mainTabActionInteractor.actionOpenExplore()
            }

            // Identification and diagnose open from the main screen, which routes the interactor's pending link.
            else -> deepLinkInteractor.proceedWithDeepLinkNavigation(deepLinkNavigation)
        }
    }

    /**
     * The timeout bounds only the wait for AppsFlyer data, not the onboarding check or the routing
     * that follows.
     */
    override suspend fun NavigationCommandsBehaviour.checkAppsflyerDeepLinkWithTimeout(
        timeoutMillis: Long
    ) {
        // Before onboarding has been shown, the method returns without reading or consuming the
        // link data.
        val isOnboardingShown = firstLaunchRepository.isOnboardingShown()
        if (!isOnboardingShown) return
        // withTimeoutOrNull yields null both when the wait runs past timeoutMillis and when the
        // data itself is null. For example, with timeoutMillis = 3000 and data arriving after 3500
        // ms, the method returns and onDeepLinkHandled is never called.
        val dataJson = withTimeoutOrNull(timeoutMillis) {
            appsflyerAnalytics.getDeepLinkDataJson()
        } ?: return
        // The data is marked handled before parsing, so a payload that fails to parse is still
        // reported as handled.
        appsflyerAnalytics.onDeepLinkHandled()
        Timber.tag("DeepLink").d("checkAppsflyerDeepLink: dataJson=$dataJson")
        // This runs before parsing, so it happens even when the payload yields no route.
        navigateToFirstDestination()
        val navigation = deepLinkInteractor.parseDeepLinkNavigationOrNull(dataJson)
        handleDeepLinkNavigation(navigation)
    }
}
