/*
 * Turns each emitted list of bookmarked content into Explore More previews, running every item
 * through impl.prepare first, and forwards the mapped list downstream.
 */
package org.belrelix.wtplant.app.data.repository

import kotlinx.coroutines.flow.FlowCollector
import org.belrelix.wtplant.app.data.datasources.model.content.ExploreMorePreview
import org.belrelix.wtplant.app.data.datasources.model.content.IContentWithBookmark

internal class ContentRepositoryImplExploreMoreCollector(
    private val downstream: FlowCollector<List<ExploreMorePreview>>, private val impl: ContentRepositoryImpl
) : FlowCollector<List<IContentWithBookmark>> {
    override suspend fun emit(value: List<IContentWithBookmark>) {
        // prepare runs once per item in list order, so the output matches the input in size and
        // order; an exception from prepare ends the collection.
        val result = value.map { ExploreMorePreview(impl.prepare(it)) }
        downstream.emit(result)
    }
}
