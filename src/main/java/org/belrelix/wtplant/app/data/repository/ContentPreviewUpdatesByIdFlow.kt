/*
 * Exposes an upstream flow of single bookmarked-content values as a flow of previews, one preview
 * per upstream emission, by routing collection through the single-item collector.
 */
package org.belrelix.wtplant.app.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.belrelix.wtplant.app.data.datasources.model.content.ContentItemWithBookmarkPreview
import org.belrelix.wtplant.app.data.datasources.model.content.IContentWithBookmark

class ContentPreviewUpdatesByIdFlow(
    private val upstream: Flow<IContentWithBookmark>,
    private val repository: ContentRepositoryImpl
) : Flow<ContentItemWithBookmarkPreview> {

    override suspend fun collect(collector: FlowCollector<ContentItemWithBookmarkPreview>) {
        // Emission order and completion follow the upstream exactly.
        upstream.collect(ContentPreviewUpdatesByIdCollector(collector, repository))
    }
}
