/*
 * Declares search: observing top hot entries and recent items, querying by text, FilterType and
 * page, and saving or deleting recents.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository

import androidx.lifecycle.LiveData
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.api.response.SearchResponse
import org.belrelix.wtplant.database.model.FilterType
import org.belrelix.wtplant.database.model.TopHot

interface SearchRepository {
    fun loadTopHot(): LiveData<DataResult<List<TopHot>>>
    fun loadAllRecents(): LiveData<DataResult<List<SearchResponse>>>
    suspend fun query(query: String, filterType: FilterType, page: Int): DataResult<List<SearchResponse>>
    /**
     * Returns SearchResponse items inside a DataResult, while loadTopHot observes TopHot entries.
     */
    suspend fun updateTopHot(): DataResult<List<SearchResponse>>
    suspend fun saveRecent(item: SearchResponse)
    suspend fun deleteRecent(item: SearchResponse)
}
