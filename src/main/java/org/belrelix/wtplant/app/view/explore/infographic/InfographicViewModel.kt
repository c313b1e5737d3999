/*
 * Loads the image of one infographic by content id and exposes it as a state flow that starts at
 * Loading. Creating the view model launches a coroutine on the IO dispatcher. That coroutine
 * checks that a content preview exists, fetches the infographic content, marks the content as read
 * on success and publishes the full CDN image URL as a remote image. If the preview is missing or
 * the fetch fails, it publishes Error instead.
 */
package org.belrelix.wtplant.app.view.explore.infographic

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.repository.IContentRepository
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.explore.model.ExploreDataResult
import org.belrelix.wtplant.app.view.util.extensions.fullCdnUrlLx3
import org.belrelix.wtplant.app.view.util.toImageRemoteUi

class InfographicViewModel(
    private val contentId: String,
    private val contentRepository: IContentRepository
) : BaseViewModel() {

    private val _state = MutableStateFlow<ExploreDataResult<ImageUi>>(ExploreDataResult.Loading)
    val state = _state.asStateFlow()

    init {
        viewModelScope.launch(Dispatchers.IO) { collectContent() }
    }

    private suspend fun collectContent() {
        val content = contentRepository.contentPreviewById(contentId)
        // If no preview is found, the load stops with an IllegalArgumentException naming the id,
        // and getInfographicContent is never called.
        if (content == null) {
            _state.value = ExploreDataResult.Error(getError())
            return
        }
        val result = contentRepository.getInfographicContent(contentId)
        result
            .onSuccess { infographicContent ->
                contentRepository.markContentIsRead(contentId)
                _state.value = ExploreDataResult.Success(
                    infographicContent.fullImageId.fullCdnUrlLx3().toImageRemoteUi()
                )
            }
            .onFailure { error ->
                _state.value = ExploreDataResult.Error(error)
            }
    }

    private fun getError() = IllegalArgumentException("Couldn't find content by id $contentId")
}
