/*
 * Receives each list from the source, prepares every item with the repository in order, and
 * forwards the resulting preview list downstream.
 */
package org.belrelix.wtplant.app.data.repository

import kotlinx.coroutines.flow.FlowCollector
import org.belrelix.wtplant.app.data.datasources.model.content.ContentItemWithBookmarkPreview
import org.belrelix.wtplant.app.data.datasources.model.content.IContentWithBookmark

class ContentPreviewUpdatesFlowCollector<T>(
    private val collector: FlowCollector<List<ContentItemWithBookmarkPreview>>,
    private val repository: ContentRepositoryImpl,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The value is cast to a list, so only lists of IContentWithBookmark are expected here.
        collector.emit((value as List<IContentWithBookmark>).map { content ->
            repository.prepare(content)
        })
    }
}
