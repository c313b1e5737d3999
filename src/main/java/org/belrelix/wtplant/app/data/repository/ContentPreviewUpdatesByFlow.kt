/*
 * Wraps an upstream flow of bookmarked-content lists as a cold flow of preview lists: nothing runs
 * until collect is called, and each collection collects the upstream again.
 */
package org.belrelix.wtplant.app.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.belrelix.wtplant.app.data.datasources.model.content.ContentItemWithBookmarkPreview
import org.belrelix.wtplant.app.data.datasources.model.content.IContentWithBookmark

class ContentPreviewUpdatesByFlow(
    private val upstream: Flow<List<IContentWithBookmark>>,
    private val repository: ContentRepositoryImpl
) : Flow<List<ContentItemWithBookmarkPreview>> {

    override suspend fun collect(collector: FlowCollector<List<ContentItemWithBookmarkPreview>>) {
        // Suspends until the upstream completes, and an upstream exception reaches the caller.
        upstream.collect(ContentPreviewUpdatesByCollector(collector, repository))
    }
}
