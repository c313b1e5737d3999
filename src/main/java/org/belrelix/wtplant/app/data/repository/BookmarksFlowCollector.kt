/*
 * Sits between source and the caller's collector, replacing each received list with one of the
 * same length holding prepared previews.
 */
package org.belrelix.wtplant.app.data.repository

import kotlinx.coroutines.flow.FlowCollector
import org.belrelix.wtplant.app.data.datasources.model.content.ContentItemWithBookmarkPreview
import org.belrelix.wtplant.app.data.datasources.model.content.IContentWithBookmark

class BookmarksFlowCollector<T>(
    private val collector: FlowCollector<List<ContentItemWithBookmarkPreview>>,
    private val repository: ContentRepositoryImpl,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast matches what BookmarksFlow sends, and an empty list yields an empty emission.
        collector.emit((value as List<IContentWithBookmark>).map { repository.prepare(it) })
    }
}
