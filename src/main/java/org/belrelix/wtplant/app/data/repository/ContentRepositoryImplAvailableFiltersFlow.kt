/*
 * Wraps a flow of content lists so that collectors receive the distinct tag identifiers of each
 * list, with the work done by ContentRepositoryImplAvailableFiltersCollector.
 */
package org.belrelix.wtplant.app.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.belrelix.wtplant.app.data.datasources.model.content.IContentWithBookmark
import org.belrelix.wtplant.app.data.datasources.model.content.TagIdentifier

private class ContentRepositoryImplAvailableFiltersFlow(
    private val upstream: Flow<List<IContentWithBookmark>>
) : Flow<List<TagIdentifier>> {
    /**
     * Each collect starts its own upstream collection with a new wrapper, so separate collectors
     * share no state.
     */
    override suspend fun collect(collector: FlowCollector<List<TagIdentifier>>) {
        upstream.collect(ContentRepositoryImplAvailableFiltersCollector(collector))
    }
}
