/*
 * Adapts a downstream collector so that each list from the source is mapped element by element via
 * the repository before it is passed on.
 */
package org.belrelix.wtplant.app.data.repository

import kotlinx.coroutines.flow.FlowCollector
import org.belrelix.wtplant.app.data.datasources.model.content.ContentItemWithBookmarkPreview
import org.belrelix.wtplant.app.data.datasources.model.content.IContentWithBookmark

class BookmarksByFlowCollector<T>(
    private val collector: FlowCollector<List<ContentItemWithBookmarkPreview>>,
    private val repository: ContentRepositoryImpl,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast expects a list of IContentWithBookmark, as BookmarksByFlow passes; order and
        // size are kept.
        collector.emit((value as List<IContentWithBookmark>).map { repository.prepare(it) })
    }
}
