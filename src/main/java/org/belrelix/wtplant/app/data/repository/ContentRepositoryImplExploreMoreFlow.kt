/*
 * Wraps a content-list flow so that collectors receive Explore More previews, delegating the
 * mapping of each emission to ContentRepositoryImplExploreMoreCollector with the same impl.
 */
package org.belrelix.wtplant.app.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.belrelix.wtplant.app.data.datasources.model.content.ExploreMorePreview
import org.belrelix.wtplant.app.data.datasources.model.content.IContentWithBookmark

private class ContentRepositoryImplExploreMoreFlow(
    private val upstream: Flow<List<IContentWithBookmark>>, private val impl: ContentRepositoryImpl
) : Flow<List<ExploreMorePreview>> {
    /**
     * A fresh collector wraps every collect call.
     */
    override suspend fun collect(collector: FlowCollector<List<ExploreMorePreview>>) {
        upstream.collect(ContentRepositoryImplExploreMoreCollector(collector, impl))
    }
}
