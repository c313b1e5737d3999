/*
 * Loads one botanical-team content item by id and publishes it to the screen as a Loading, Success
 * or Error state. The first coroutine in init fetches the content on the IO dispatcher and stores
 * it in _content, or writes an Error directly to _state. The second coroutine combines that
 * content with the repository's bookmark preview stream, so every bookmark change re-emits Success
 * with an updated favourite flag. The click handlers send a tracking event and navigate, or toggle
 * the bookmark.
 */
package org.belrelix.wtplant.app.view.explore.botanicalteam

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.trackers.IConsultationActionBtnTracker
import org.belrelix.wtplant.app.data.datasources.model.content.BotanicalTeamContent
import org.belrelix.wtplant.app.data.interactors.IContentInteractor
import org.belrelix.wtplant.app.repository.IContentRepository
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.consult.diagnosing.step1.ConsultDiagnosingFragment
import org.belrelix.wtplant.app.view.consult.diagnosing.step1.model.ConsultArgs
import org.belrelix.wtplant.app.view.explore.model.ExploreDataResult
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class BotanicalTeamViewModel(
    private val contentId: String,
    private val contentInteractor: IContentInteractor,
    private val contentRepository: IContentRepository,
    private val trackerConsultationAction: IConsultationActionBtnTracker
) : BaseViewModel() {

    /**
     * Stays null until a fetch succeeds; filterNotNull in init keeps combine from emitting any
     * Success before then.
     */
    private val _content = MutableStateFlow<BotanicalTeamContent?>(null)
    private val _state = MutableStateFlow<ExploreDataResult<BotanicalTeamContentUi>>(ExploreDataResult.Loading)
    val state = _state.asStateFlow()

    init {
        // Runs separately from the combine coroutine, so the preview stream may already be
        // collected before any content arrives.
        viewModelScope.launch(Dispatchers.IO) { collectContent() }
        viewModelScope.launch {
            // combine waits until both flows have emitted once; after that, each new preview
            // re-maps the same content, so toggling a bookmark produces a fresh Success with
            // isInFavorite flipped.
            combine(
                contentRepository.contentPreviewUpdatesById(contentId),
                _content.filterNotNull()
            ) { preview, content ->
                content.toModelUi(preview?.inBookmark == true)
            }.collect {
                _state.value = ExploreDataResult.Success(it)
            }
        }
    }

    private suspend fun collectContent() {
        // The preview supplies the ref needed for the full fetch; if there is none, the state
        // becomes Error and nothing is fetched.
        val contentPreview = contentRepository.contentPreviewById(contentId) ?: run {
            _state.value = ExploreDataResult.Error(getError())
            return
        }
        val result = contentRepository.getBotanicalTeamContent(contentId, contentPreview.ref)
        result.onSuccess { content ->
            contentRepository.markContentIsRead(contentId)
            _content.value = content
        }
        result.onFailure { e ->
            _state.value = ExploreDataResult.Error(e)
        }
    }

    /**
     * Exception reported when the preview lookup by contentId returns null.
     */
    private fun getError() = IllegalArgumentException("Couldn't find content by id $contentId")

    /**
     * Tracks the article's consultant first, then navigates; the navigation args carry only the
     * EXPLORE source, not the clicked item.
     */
    fun onArticleClicked(item: BotanicalItemUi.ArticleUi) {
        trackerConsultationAction.trackActionConsultationBtn(
            IConsultationActionBtnTracker.Mode.EXPLORE,
            item.consultant.toEventData()
        )
        navigateTo(
            actionId = R.id.action_botanicalTeamFragment_to_consultDiagnosingFragment,
            args = ConsultDiagnosingFragment.buildArgs(
                source = ConsultArgs.Source.EXPLORE
            )
        )
    }

    /**
     * Does not touch _state; the bookmark icon changes only when the preview stream combined in
     * init emits.
     */
    fun onTopBookmarkClicked() {
        contentInteractor.addOrDeleteBookmarkById(contentId)
    }
}
