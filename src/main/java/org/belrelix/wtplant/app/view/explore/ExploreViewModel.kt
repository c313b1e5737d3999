/*
 * Backs the explore feed screen: it keeps the filter bar, builds the feed list and turns clicks
 * into navigation and analytics events. Filters from the content interactor are copied into
 * exploreDataWrapper, and that wrapper is the single source both for the filter bar state and for
 * the content query. The feed list combines the filtered content with the favorites count and the
 * premium state, and interleaves recommendation, social network and subscription cards between
 * content items. Content taps are debounced before navigation, and main tab actions and
 * sub-actions are consumed and then reset on the interactor so they are not handled again.
 */
package org.belrelix.wtplant.app.view.explore

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.trackers.IContentExploreEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.INewPlantEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.ISetReminderEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.ISocialNetworkEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.ISubscriptionEventsTracker
import org.belrelix.wtplant.app.data.datasources.model.Socials
import org.belrelix.wtplant.app.data.datasources.model.content.TagIdentifier
import org.belrelix.wtplant.app.data.interactors.IContentInteractor
import org.belrelix.wtplant.app.data.interactors.IMainTabActionInteractor
import org.belrelix.wtplant.app.data.model.explore.ExploreDataWrapper
import org.belrelix.wtplant.app.di.scope.CustomScopeWrapper
import org.belrelix.wtplant.app.repository.IContentRepository
import org.belrelix.wtplant.app.repository.IFavoriteRepository
import org.belrelix.wtplant.app.repository.IPremiumStateRepository
import org.belrelix.wtplant.app.repository.ISubscriptionBannerAnimationRepository
import org.belrelix.wtplant.app.repository.isPremiumFlow
import org.belrelix.wtplant.app.view.activity.video.VideoActivity
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.capture.identify.plant.CaptureIdentifyPlantFragment
import org.belrelix.wtplant.app.view.capture.identify.plant.CaptureIdentifyPlantTask
import org.belrelix.wtplant.app.view.explore.bookmarks.ExploreBookmarksArgs
import org.belrelix.wtplant.app.view.explore.bookmarks.ExploreBookmarksFragment
import org.belrelix.wtplant.app.view.explore.botanicalteam.BotanicalTeamFragment
import org.belrelix.wtplant.app.view.explore.dailyinsight.DailyInsightFragment
import org.belrelix.wtplant.app.view.explore.filters.ExploreFiltersArgs
import org.belrelix.wtplant.app.view.explore.filters.ExploreFiltersFragment
import org.belrelix.wtplant.app.view.explore.infographic.InfographicFragment
import org.belrelix.wtplant.app.view.explore.model.BotanicalTeamUi
import org.belrelix.wtplant.app.view.explore.model.DailyInsightUi
import org.belrelix.wtplant.app.view.explore.model.ExploreContentItemUi
import org.belrelix.wtplant.app.view.explore.model.ExploreItemUi
import org.belrelix.wtplant.app.view.explore.model.ExploreSubscriptionBannerUi
import org.belrelix.wtplant.app.view.explore.model.FilterItemUi
import org.belrelix.wtplant.app.view.explore.model.FilterTypeUi
import org.belrelix.wtplant.app.view.explore.model.FiltersUiContainer
import org.belrelix.wtplant.app.view.explore.model.GuideUi
import org.belrelix.wtplant.app.view.explore.model.InfographicUi
import org.belrelix.wtplant.app.view.explore.model.PopularPlantUi
import org.belrelix.wtplant.app.view.explore.model.RecommendsUi
import org.belrelix.wtplant.app.view.explore.model.SocialNetworkItemUi
import org.belrelix.wtplant.app.view.explore.model.SocialNetworkUi
import org.belrelix.wtplant.app.view.explore.model.SurveyUi
import org.belrelix.wtplant.app.view.explore.model.UsefulTipUi
import org.belrelix.wtplant.app.view.explore.model.VideoUi
import org.belrelix.wtplant.app.view.explore.model.toDomain
import org.belrelix.wtplant.app.view.explore.model.toModelUi
import org.belrelix.wtplant.app.view.explore.popularplant.PopularPlantFragment
import org.belrelix.wtplant.app.view.explore.usefultip.UsefulTipFragment
import org.belrelix.wtplant.app.view.objectinfo.guide.ObjectInfoV21GuideFragment
import org.belrelix.wtplant.app.view.plants.reminders.set.SetReminderFragment
import org.belrelix.wtplant.app.view.search.SearchArgs
import org.belrelix.wtplant.app.view.search.SearchFragment
import org.belrelix.wtplant.app.view.subscription.DynamicSubscriptionArg
import org.belrelix.wtplant.app.view.subscription.DynamicSubscriptionFragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class ExploreViewModel(
    private val args: ExploreArgs?,
    private val customScopeWrapper: CustomScopeWrapper,
    private val exploreDataWrapper: ExploreDataWrapper,
    private val contentInteractor: IContentInteractor,
    private val contentRepository: IContentRepository,
    private val mainTabActionInteractor: IMainTabActionInteractor,
    private val favoriteRepository: IFavoriteRepository,
    private val premiumStateRepository: IPremiumStateRepository,
    private val subscriptionBannerAnimationRepository: ISubscriptionBannerAnimationRepository,
    private val trackerSocialNetwork: ISocialNetworkEventsTracker,
    private val trackerSubscriptionEvents: ISubscriptionEventsTracker,
    private val trackerContentExplore: IContentExploreEventsTracker,
    private val trackerSetReminder: ISetReminderEventsTracker,
    private val trackerNewPlant: INewPlantEventsTracker,
) : BaseViewModel() {

    /**
     * Starts hidden and is switched on only when the screen was opened with a filter name that
     * matches a TagIdentifier constant.
     */
    private val _btnBackIsVisibleState = MutableStateFlow(false)
    val btnBackIsVisibleState = _btnBackIsVisibleState.asStateFlow()

    /**
     * Holds the filter bar model rebuilt by prepareContainerUi on every exploreDataWrapper.filters
     * emission.
     */
    private val _filters = MutableStateFlow(FiltersUiContainer())
    val filters = _filters.asStateFlow()

    /**
     * Holds the fully interleaved feed: content items plus the recommendation, social network and
     * subscription cards inserted between them.
     */
    private val _exploreContent = MutableStateFlow<List<ExploreItemUi>>(emptyList())
    val exploreItems = _exploreContent.asStateFlow()

    /**
     * Starts as true, so an empty list before the first emission is not reported as "no content";
     * after that it tracks whether the last built feed had any entries.
     */
    private val _contentExist = MutableStateFlow(true)
    val contentExist = _contentExist.asStateFlow()

    val isPremiumFlow = premiumStateRepository.isPremiumFlow()

    /**
     * True as soon as at least one bookmark exists, e.g. a count of 0 gives false and 3 gives
     * true.
     */
    val isBookmarkHighlighted = contentInteractor.bookmarksCount
        .map { it > 0 }

    /**
     * Has no replay, so an emission made while nothing collects is not delivered later.
     */
    private val _resetTabScrollStateEvent = MutableSharedFlow<Unit>()
    val resetTabScrollStateEvent = _resetTabScrollStateEvent.asSharedFlow()

    /**
     * Carries each content tap with its survey flag, and is read only through the debounced
     * collector in init.
     */
    private val debounceOpenContent = MutableSharedFlow<Pair<ExploreContentItemUi, Boolean>>()

    /**
     * Set from the repository on each feed emission and cleared by onScrolledToContentById; a
     * later feed emission also overwrites it, with null once the repository value has been
     * consumed.
     */
    var contentIdToScroll: String? = null
        private set
    /**
     * Read once at construction; only the first subscription banner built after that carries this
     * value, because the flag is set to false as soon as a banner is added.
     */
    private var runSubscriptionBannerAnimation =
        subscriptionBannerAnimationRepository.needShowBannerAnimation()

    init {
        viewModelScope.launch {
            contentInteractor.filtersContent.collect { filters ->
                exploreDataWrapper.updateFilters(filters.map { it.copy() })
            }
        }
        viewModelScope.launch {
            exploreDataWrapper.filters.collect { content ->
                _filters.value = prepareContainerUi(content.map { it.toModelUi() })
            }
        }
        viewModelScope.launch {
            // Re-runs whenever favorites count, filtered content or premium state changes.
            // flatMapLatest cancels the query for the previous filter set when filters change.
            combine(
                favoriteRepository.allFavoritesCountFlow(),
                exploreDataWrapper.filters.flatMapLatest { filters ->
                    contentInteractor.getContentListByFilters(filters)
                },
                premiumStateRepository.isPremiumFlow()
            ) { userPlantsCount, contentList, isPremium ->
                val recommendsUi = if (userPlantsCount == 0) {
                    // No saved plants yet, so the recommendation card offers to add one; otherwise
                    // it offers to set a reminder.
                    RecommendsUi.AddPlant
                } else {
                    RecommendsUi.SetReminder
                }
                // Indices count only items that map to a UI model, since mapNotNull drops the rest
                // first. Cards are added before the item at that index: index 5 gets a banner, 8 a
                // recommendation, 10 a social card, 15 and 25 banners, 16 and 24 recommendations.
                // At index 40 both a recommendation and a social card come before the item, in
                // that order.
                buildList {
                    contentList.mapNotNull { it.toModelUi() }.forEachIndexed { index, item ->
                        if (index > 0 && index % EVERY_8_RECOMMEND == 0) add(recommendsUi)
                        if (index > 0 && index % EVERY_10_BANNER == 0) add(SocialNetworkUi)
                        // Non-premium users see the subscription banner at index 5 and then every 10 items
                        if (!isPremium && (index == FIRST_5_BANNER || index > FIRST_5_BANNER && (index + 5) % EVERY_10_BANNER == 0)) {
                            // The first banner may animate; every banner built afterwards,
                            // including on later re-emissions, does not.
                            add(ExploreSubscriptionBannerUi(runSubscriptionBannerAnimation))
                            runSubscriptionBannerAnimation = false
                        }
                        add(item)
                    }
                }
            }.collect { content ->
                val idToScroll = contentRepository.getContentIdToScroll()
                // The pending scroll target is consumed once it has been read
                if (idToScroll != null) {
                    contentRepository.saveContentIdToScroll(null)
                }
                // Written before the list is published, so the new list and its scroll target
                // arrive together.
                contentIdToScroll = idToScroll
                _exploreContent.value = content
                _contentExist.value = content.isNotEmpty()
            }
        }
        viewModelScope.launch {
            // A missing argument or a name with no matching TagIdentifier leaves the back button
            // hidden and the filters unchanged.
            val name = args?.filterName ?: return@launch
            val filter = TagIdentifier.entries.find { it.name == name } ?: return@launch
            _btnBackIsVisibleState.value = true
            // Selecting the filter through the wrapper makes it flow into both the filter bar and
            // the content query.
            exploreDataWrapper.updateFilterItem(filter)
        }
        viewModelScope.launch {
            // Taps within 300 ms of each other collapse, and only the last one opens content,
            // which prevents stacking the same screen twice.
            debounceOpenContent
                .debounce(DEFAULT_DEBOUNCE_MS)
                .collect { (content, isContentFromSurvey) ->
                    openContent(content, isContentFromSurvey)
                }
        }
        viewModelScope.launch {
            mainTabActionInteractor.actionUpdates
                .filterIsInstance<IMainTabActionInteractor.MainTabAction.ResetTab>()
                .collect {
                    // Other tabs' resets are ignored. The action is reset before the event is
                    // emitted so it is not handled a second time.
                    if (it.action == IMainTabActionInteractor.TabAction.EXPLORE) {
                        mainTabActionInteractor.resetAction()
                        _resetTabScrollStateEvent.emit(Unit)
                    }
                }
        }
        viewModelScope.launch {
            mainTabActionInteractor.subActionUpdates.collect { action ->
                when (action) {
                    IMainTabActionInteractor.TabSubAction.BOTANICAL_TEAM -> {
                        // The sub-action is consumed before the lookup, so it is cleared even when
                        // no botanical item exists and nothing opens.
                        mainTabActionInteractor.resetSubAction()
                        val botanicalItem = contentRepository.getBotanicalItem() ?: return@collect
                        navigateTo(
                            R.id.action_global_to_botanicalTeamFragment,
                            args = BotanicalTeamFragment.buildArgs(contentId = botanicalItem.contentId)
                        )
                    }

                    else -> Unit
                }
            }
        }
    }

    /**
     * Chooses the destination and its arguments by the item's concrete type; every branch passes
     * the content id except guides, which pass their guide type. The open event is tracked after
     * navigation for any item, tagged as opened from a survey or from the explore feed.
     */
    private fun openContent(item: ExploreContentItemUi, isContentFromSurvey: Boolean) {
        when (item) {
            is DailyInsightUi -> navigateTo(
                R.id.action_global_to_dailyInsightFragment,
                args = DailyInsightFragment.buildArgs(contentId = item.contentId)
            )

            is UsefulTipUi -> navigateTo(
                R.id.action_global_to_usefulTipFragment,
                args = UsefulTipFragment.buildArgs(contentId = item.contentId)
            )

            is PopularPlantUi -> navigateTo(
                R.id.action_global_to_popularPlantFragment,
                args = PopularPlantFragment.buildArgs(contentId = item.contentId)
            )

            is InfographicUi -> navigateTo(
                R.id.action_global_to_infographicFragment,
                args = InfographicFragment.buildArgs(contentId = item.contentId)
            )

            is VideoUi -> navigateTo(
                R.id.action_global_to_videoActivity,
                args = VideoActivity.buildArgs(contentId = item.contentId)
            )

            is GuideUi -> navigateTo(
                R.id.action_global_to_objectInfoV21GuideFragment,
                args = ObjectInfoV21GuideFragment.buildArgs(item.objectGuideType)
            )

            is BotanicalTeamUi -> navigateTo(
                R.id.action_global_to_botanicalTeamFragment,
                args = BotanicalTeamFragment.buildArgs(contentId = item.contentId)
            )
        }
        trackerContentExplore.trackOpenEvent(
            item,
            if (isContentFromSurvey) IContentExploreEventsTracker.OpenFrom.SURVEY else IContentExploreEventsTracker.OpenFrom.EXPLORE
        )
    }

    /**
     * UNKNOWN filters are removed and the rest ordered by indexSort, but isIconSelected is
     * computed over the unfiltered list. Example: a selected UNKNOWN filter alongside two
     * unselected known ones still marks the icon selected.
     */
    private fun prepareContainerUi(list: List<FilterItemUi>): FiltersUiContainer {
        return FiltersUiContainer(
            filters = list
                .filter { filter -> filter.type !in listOf(FilterTypeUi.UNKNOWN) }
                .sortedBy { it.type.indexSort },
            isIconSelected = list.any { it.selected }
        )
    }

    private fun trackSocialNetworkClickedEvent(
        btn: ISocialNetworkEventsTracker.Btn,
    ) = trackerSocialNetwork.trackActionSocialMediaBtnClicked(
        from = ISocialNetworkEventsTracker.From.EXPLORE,
        btn = btn
    )

    /**
     * The survey button is tracked right away, before the answer is sent. The request runs on the
     * IO dispatcher; success needs no further action here and a failure is shown as an error
     * alert.
     */
    fun onAnswerItemClicked(item: SurveyUi.SurveyAnswer) {
        trackerContentExplore.trackSurveyBtn()
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = contentInteractor.doCollectSelectedSurveyAnswer(
                contentId = item.contentId,
                answerId = item.answerId
            )) {
                IContentInteractor.SurveyAnswerResult.Success -> Unit
                is IContentInteractor.SurveyAnswerResult.Error -> showErrorAlert(result.throwable)
            }
        }
    }

    /**
     * The toggle goes straight to the interactor; the bookmark highlight follows from
     * bookmarksCount.
     */
    fun onBookmarkClicked(item: ExploreContentItemUi) {
        contentInteractor.addOrDeleteBookmarkById(item.contentId)
        trackerContentExplore.trackActionBookmarkBtn(item)
    }

    /**
     * The current scope name is passed on to the bookmarks screen.
     */
    fun onBookmarksClicked() {
        navigateTo(
            R.id.action_exploreFragment_to_exploreBookmarksFragment,
            args = ExploreBookmarksFragment.buildArgs(
                args = ExploreBookmarksArgs(scopeName = customScopeWrapper.name),
            ),
        )
    }

    /**
     * The custom scope is closed only when this view model is cleared, after the base cleanup has
     * run.
     */
    override fun onCleared() {
        super.onCleared()
        customScopeWrapper.close()
    }

    fun onContentItemClicked(item: ExploreContentItemUi, isContentFromSurvey: Boolean) {
        // The tap is routed through the shared flow rather than opened directly, so the debounce
        // in init applies.
        viewModelScope.launch {
            debounceOpenContent.emit(item to isContentFromSurvey)
        }
    }

    fun onFilterSelected(item: FilterItemUi) {
        viewModelScope.launch {
            val filterItem = item.toDomain()
            // The update goes through the wrapper, so the filter bar and the feed rebuild from its
            // emission.
            exploreDataWrapper.updateFilterItem(filterItem)
            // The filter event is tracked only when the passed item was not marked selected at
            // click time.
            if (!item.selected) {
                trackerContentExplore.trackFilterBtn(filterItem.toAnalytic())
            }
        }
    }

    /**
     * Opens the full filters screen tagged with the explore source and the current scope name.
     */
    fun onFiltersClicked() {
        navigateTo(
            R.id.action_exploreFragment_to_exploreFiltersFragment,
            args = ExploreFiltersFragment.buildArgs(
                args = ExploreFiltersArgs(
                    source = ExploreFiltersArgs.Source.EXPLORE,
                    scopeName = customScopeWrapper.name,
                ),
            ),
        )
    }

    fun onOpenCameraAction() {
        navigateTo(
            R.id.action_exploreFragment_to_captureIdentifyPlantFragment,
            args = CaptureIdentifyPlantFragment.buildArgs(
                CaptureIdentifyPlantTask(CaptureIdentifyPlantTask.Source.EXPLORE_RECOMMENDS)
            )
        )
    }

    fun onOpenSearchAction() {
        navigateTo(
            R.id.action_exploreFragment_to_searchFragment,
            args = SearchFragment.buildArgs(
                args = SearchArgs(SearchArgs.Source.EXPLORE_RECOMMENDS)
            )
        )
    }

    /**
     * onSubscriptionBannerCardClicked also uses this to reach the subscription screen.
     */
    fun onPremiumClicked() {
        navigateTo(
            R.id.action_global_dynamicSubscriptionFragment,
            args = DynamicSubscriptionFragment.buildArgs(DynamicSubscriptionArg.Source.EXPLORE)
        )
    }

    /**
     * The card type comes from the user's favorites count at the time the feed was built.
     */
    fun onRecommendClicked(item: RecommendsUi) {
        when (item) {
            RecommendsUi.AddPlant -> {
                trackerNewPlant.trackAddNewPlantClicked(INewPlantEventsTracker.Mode.EXPLORE_RECOMMENDS)
                navigateTo(
                    actionId = R.id.action_exploreFragment_to_addPlantOptionsBottomSheetFragment
                )
            }

            RecommendsUi.SetReminder -> {
                trackerSetReminder.trackSetReminderClicked(ISetReminderEventsTracker.From.EXPLORE_RECOMMENDS)
                navigateTo(
                    actionId = R.id.action_exploreFragment_to_setReminderFragment,
                    args = SetReminderFragment.buildEditArgs()
                )
            }
        }
    }

    /**
     * Called once the UI has scrolled to the target, so the same target is not applied again to
     * later lists.
     */
    fun onScrolledToContentById() {
        contentIdToScroll = null
    }

    /**
     * Each button is tracked as clicked from explore and then opens its matching social profile.
     */
    fun onSocialNetworkClicked(item: SocialNetworkItemUi) {
        when (item) {
            SocialNetworkItemUi.INSTAGRAM -> {
                trackSocialNetworkClickedEvent(ISocialNetworkEventsTracker.Btn.INSTAGRAM)
                navigateOpenSocials(
                    Socials.Instagram(url = "https://www.instagram.com/sample_account")
                )
            }

            SocialNetworkItemUi.TIKTOK -> {
                trackSocialNetworkClickedEvent(ISocialNetworkEventsTracker.Btn.TIKTOK)
                navigateOpenSocials(
                    Socials.TikTok(url = "https://www.tiktok.com/@sample_account")
                )
            }
        }
    }

    /**
     * The banner click is tracked first and then follows the same path as the premium button.
     */
    fun onSubscriptionBannerCardClicked() {
        trackerSubscriptionEvents.trackSubsBannerCardClicked(ISubscriptionEventsTracker.From.EXPLORE)

        onPremiumClicked()
    }

    companion object {
        /**
         * Interval between recommendation cards, counted in content item indices.
         */
        private const val EVERY_8_RECOMMEND = 8
        /**
         * Interval for social network cards, also used to space subscription banners after the
         * first one.
         */
        private const val EVERY_10_BANNER = 10
        /**
         * Index of the first subscription banner for non-premium users.
         */
        private const val FIRST_5_BANNER = 5
        /**
         * Quiet window in milliseconds applied to content taps.
         */
        private const val DEFAULT_DEBOUNCE_MS = 300L
    }
}
