/*
 * Sits between an upstream of bookmarked-content lists and a downstream collector of preview
 * lists, converting each list on its way through.
 */
package org.belrelix.wtplant.app.data.repository

import kotlinx.coroutines.flow.FlowCollector
import org.belrelix.wtplant.app.data.datasources.model.content.ContentItemWithBookmarkPreview
import org.belrelix.wtplant.app.data.datasources.model.content.IContentWithBookmark

class ContentPreviewUpdatesByCollector(
    private val downstream: FlowCollector<List<ContentItemWithBookmarkPreview>>,
    private val repository: ContentRepositoryImpl
) : FlowCollector<List<IContentWithBookmark>> {

    override suspend fun emit(value: List<IContentWithBookmark>) {
        // Maps element by element in order, so an empty list goes downstream as an empty list.
        downstream.emit(value.map { repository.prepare(it) })
    }
}
