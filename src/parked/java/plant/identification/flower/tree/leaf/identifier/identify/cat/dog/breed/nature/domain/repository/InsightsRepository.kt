/*
 * Declares fetching the insights list inside a DataResult, and setting the like state of one
 * insight by passing a Boolean with it.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository

import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.api.response.insights.InsightsResponse

interface InsightsRepository {
    suspend fun getInsights(): DataResult<List<InsightsResponse>>
    suspend fun toggleLike(insight: InsightsResponse, isLiked: Boolean)
}
