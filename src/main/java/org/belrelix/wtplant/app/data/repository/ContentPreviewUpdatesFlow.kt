/*
 * Maps a flow of content-with-bookmark lists to preview lists, handing the per-item preparation to
 * ContentPreviewUpdatesFlowCollector and repository.
 */
package org.belrelix.wtplant.app.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.belrelix.wtplant.app.data.datasources.model.content.ContentItemWithBookmarkPreview
import org.belrelix.wtplant.app.data.datasources.model.content.IContentWithBookmark

class ContentPreviewUpdatesFlow(
    private val source: Flow<List<IContentWithBookmark>>,
    private val repository: ContentRepositoryImpl,
) : Flow<List<ContentItemWithBookmarkPreview>> {
    override suspend fun collect(collector: FlowCollector<List<ContentItemWithBookmarkPreview>>) {
        // Every collector gets its own wrapper and its own subscription to source, so prepare runs
        // once per collector per emission.
        source.collect(ContentPreviewUpdatesFlowCollector(collector, repository))
    }
}
