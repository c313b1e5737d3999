/*
 * Reduces each emitted list of bookmarked content to the distinct tag identifiers it holds and
 * forwards exactly one list downstream per upstream emission.
 */
package org.belrelix.wtplant.app.data.repository

import kotlinx.coroutines.flow.FlowCollector
import org.belrelix.wtplant.app.data.datasources.model.content.IContentWithBookmark
import org.belrelix.wtplant.app.data.datasources.model.content.TagIdentifier

internal class ContentRepositoryImplAvailableFiltersCollector(
    private val downstream: FlowCollector<List<TagIdentifier>>
) : FlowCollector<List<IContentWithBookmark>> {
    override suspend fun emit(value: List<IContentWithBookmark>) {
        // toSet drops repeats and keeps first-seen order, so tags [a, b, a] become [a, b]; an
        // empty input emits an empty list.
        val result = value.map { it.contentItem.tagIdentifier }.toSet().toList()
        downstream.emit(result)
    }
}
