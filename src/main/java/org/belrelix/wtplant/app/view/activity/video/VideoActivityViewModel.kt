/*
 * Works out which video a video screen should play and reports any failure through a single error
 * state. At construction, videoContentUi starts resolving a video id right away. A direct id is
 * used as is. An explore id is looked up in the content repository, marked read if fetching
 * succeeds, and mapped to a video id. Meanwhile, the init coroutine waits for the view to call
 * onPlayerInitialized and publishes a timeout error if that call does not arrive in time while the
 * network counts as available.
 */
package org.belrelix.wtplant.app.view.activity.video

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.belrelix.wtplant.app.data.datasources.model.NetworkState
import org.belrelix.wtplant.app.data.datasources.model.content.ContentItem
import org.belrelix.wtplant.app.data.repository.IAppStateRepository
import org.belrelix.wtplant.app.repository.IContentRepository
import org.belrelix.wtplant.app.view.base.BaseViewModel

class VideoActivityViewModel(
    videoContent: VideoContent,
    appStateRepository: IAppStateRepository,
    private val contentRepository: IContentRepository
) : BaseViewModel() {

    /**
     * Holds null until resolution finishes, and stays null when no video id could be found.
     */
    val videoContentUi = flow {
        emit(
            getContentVideoId(videoContent)?.let { videoId ->
                VideoContentUi(videoId)
            }
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Lazily means collection starts only with the first subscriber, so the value stays at its
     * initial true until something collects it.
     */
    val networkAvailable = appStateRepository.networkStateUpdates
        .map { networkState -> networkState == NetworkState.AVAILABLE }
        .stateIn(viewModelScope, SharingStarted.Lazily, true)

    private val _onPlayerInitialized = MutableStateFlow(false)

    private val _videoError = MutableStateFlow<VideoErrorUi?>(value = null)
    val videoError = _videoError.asStateFlow()

    init {
        viewModelScope.launch {
            // Whichever comes first: the player reporting initialization or the timeout emitting false
            val initialized = merge(
                _onPlayerInitialized.filter { it },
                flow {
                    delay(PLAYER_INIT_TIMEOUT)
                    emit(false)
                }
            ).first()
            // initialized is false only when the timeout branch wins; a timeout while offline
            // shows no error.
            if (initialized.not() && networkAvailable.value) {
                IllegalStateException("Player initialization timeout").showVideoError()
            }
        }
    }

    private suspend fun getContentVideoById(contentId: String): String? {
        val contentPreview = contentRepository.contentPreviewById(contentId)
        if (contentPreview == null) {
            IllegalArgumentException("Couldn't find content by id $contentId").showVideoError()
            return null
        }
        val contentResult = contentRepository.getVideoContent(contentId)
        // Content is marked read only on a successful fetch. A failed result's exception is still
        // shown below, and a non-BlogVideo item returns null with no error.
        if (contentResult.isSuccess) {
            contentRepository.markContentIsRead(contentId)
        }
        contentResult.exceptionOrNull()?.showVideoError()
        return (contentResult.getOrNull() as? ContentItem.BlogVideo)?.videoYoutubeId
    }

    private suspend fun getContentVideoId(videoContent: VideoContent) =
        withContext(Dispatchers.IO) {
            when (videoContent) {
                is VideoContent.ByExploreId -> {
                    getContentVideoById(videoContent.contentId)
                }
                is VideoContent.VideoId -> videoContent.videoId
            }
        }

    private suspend fun Throwable.showVideoError() {
        _videoError.emit(VideoErrorUi(throwable = this))
    }

    fun onPlayerInitialized() {
        viewModelScope.launch {
            _onPlayerInitialized.emit(true)
        }
    }

    companion object {
        /**
         * Passed to delay in milliseconds, so the player gets 8 seconds.
         */
        private const val PLAYER_INIT_TIMEOUT = 8000L
    }
}
