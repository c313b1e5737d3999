/*
 * Single-item counterpart of the list collector: each bookmarked-content value received is passed
 * through the repository's prepare and emitted downstream as one preview.
 */
package org.belrelix.wtplant.app.data.repository

import kotlinx.coroutines.flow.FlowCollector
import org.belrelix.wtplant.app.data.datasources.model.content.ContentItemWithBookmarkPreview
import org.belrelix.wtplant.app.data.datasources.model.content.IContentWithBookmark

class ContentPreviewUpdatesByIdCollector(
    private val downstream: FlowCollector<ContentItemWithBookmarkPreview>,
    private val repository: ContentRepositoryImpl
) : FlowCollector<IContentWithBookmark> {

    override suspend fun emit(value: IContentWithBookmark) {
        downstream.emit(repository.prepare(value))
    }
}
