/*
 * Turns a flow of bookmarked content lists into a flow of previews by passing each emitted list
 * through the repository's prepare step.
 */
package org.belrelix.wtplant.app.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.belrelix.wtplant.app.data.datasources.model.content.ContentItemWithBookmarkPreview
import org.belrelix.wtplant.app.data.datasources.model.content.IContentWithBookmark

class BookmarksByFlow(
    private val source: Flow<List<IContentWithBookmark>>,
    private val repository: ContentRepositoryImpl,
) : Flow<List<ContentItemWithBookmarkPreview>> {
    override suspend fun collect(collector: FlowCollector<List<ContentItemWithBookmarkPreview>>) {
        // Each collect subscribes to source again, so the prepare work repeats for every
        // collector.
        source.collect(BookmarksByFlowCollector(collector, repository))
    }
}
