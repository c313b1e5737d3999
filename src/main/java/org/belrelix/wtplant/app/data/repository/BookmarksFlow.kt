/*
 * Exposes bookmarked content as a cold flow of previews, where every list from source is rebuilt
 * through repository.prepare before reaching the caller.
 */
package org.belrelix.wtplant.app.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.belrelix.wtplant.app.data.datasources.model.content.ContentItemWithBookmarkPreview
import org.belrelix.wtplant.app.data.datasources.model.content.IContentWithBookmark

class BookmarksFlow(
    private val source: Flow<List<IContentWithBookmark>>,
    private val repository: ContentRepositoryImpl,
) : Flow<List<ContentItemWithBookmarkPreview>> {
    override suspend fun collect(collector: FlowCollector<List<ContentItemWithBookmarkPreview>>) {
        // Nothing runs until collect is called; each call wraps the given collector and subscribes
        // to source.
        source.collect(BookmarksFlowCollector(collector, repository))
    }
}
