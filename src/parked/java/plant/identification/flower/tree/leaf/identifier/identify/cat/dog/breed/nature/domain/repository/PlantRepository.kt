/*
 * Declares the plant feed. It can be refreshed for a FilterType and built into data sources of
 * single or triple items. Feed items can be hidden and reported either as a whole item or by id.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository

import e.a.d0
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.database.model.FilterType
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.FeedItem
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.post.FeedItemsDataSource
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.post.TripleFeedItemsDataSource

interface PlantRepository {
    suspend fun refresh(filterType: FilterType)

    suspend fun getPosts()
    /**
     * Both data source builders take a d0 and a FilterType, and neither suspends.
     */
    fun loadTripleFeedItems(
        scope: d0,
        filterType: FilterType
    ): TripleFeedItemsDataSource

    fun loadFeed(
        scope: d0,
        filterType: FilterType
    ): FeedItemsDataSource

    suspend fun syncReportedFeedItems()
    /**
     * Both overloads return a DataResult<Boolean>: one takes the whole FeedItem, the other only
     * its Long id.
     */
    suspend fun hideAndReport(item: FeedItem): DataResult<Boolean>
    suspend fun hideAndReport(id: Long): DataResult<Boolean>

}
