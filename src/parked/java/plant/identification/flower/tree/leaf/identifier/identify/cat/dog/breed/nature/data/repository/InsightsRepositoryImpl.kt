/*
 * Supplies insight lists and like toggling, trying the remote manager first and falling back to
 * insights bundled in assets when it returns an Error. A like on a local insight is kept only as a
 * preference flag. That flag is applied again to the first bundled insight each time the fallback
 * list is built. A like on a server insight is sent as a create or delete request keyed by the
 * insight's id.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.repository

import org.belrelix.wtplant.api.RemoteManager
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.api.request.insights.LikeInsightRequest
import org.belrelix.wtplant.api.response.insights.InsightsResponse

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.AssetsHelper
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.SharedPreferencesManager
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.InsightsRepository

class InsightsRepositoryImpl(
    private val remoteManager: RemoteManager,
    private val assetsHelper: AssetsHelper,
    private val sharedPreferencesManager: SharedPreferencesManager
) : InsightsRepository {
    /**
     * Returns Error with no cause when assets give null. An empty list still yields Success,
     * because firstOrNull then skips the like step. When the flag is false the first item keeps
     * the values read from assets.
     */
    private fun getLocalInsight(): DataResult<List<InsightsResponse>> {
        val localInsights = assetsHelper.getLocalInsights()
        return if (localInsights != null) {
            localInsights.firstOrNull()?.let {
                if (sharedPreferencesManager.isLocalInsightLiked()) {
                    // The stored like is a single flag, so the count is set to exactly 1 rather
                    // than incremented.
                    it.likeCount = 1
                    it.isLiked = true
                }
            }
            DataResult.Success(localInsights)
        } else {
            DataResult.Error(null)
        }
    }

    /**
     * Any non-Error result, including Loading, is passed through unchanged.
     */
    override suspend fun getInsights(): DataResult<List<InsightsResponse>> {
        val result = remoteManager.getInsights()
        // Falls back to the bundled insights when the server request fails
        return if (result is DataResult.Error) {
            getLocalInsight()
        } else {
            result
        }
    }

    /**
     * isLiked is the state wanted after the toggle: true creates a like and false deletes it.
     * Local insights never reach the server.
     */
    override suspend fun toggleLike(insight: InsightsResponse, isLiked: Boolean) {
        if (insight.isLocal) {
            sharedPreferencesManager.likeLocalInsight(isLiked)
        } else {
            insight.let {
                val request = LikeInsightRequest(it.id)
                if (isLiked) {
                    remoteManager.createLike(request)
                } else {
                    remoteManager.deleteLike(request)
                }
            }
        }
    }
}
