/*
 * Fetches insights from the API and, when that yields an error, falls back to insights bundled
 * through AssetsHelper. Likes on server insights go to the API; likes on local insights are kept
 * as a flag in SharedPreferencesManager and written back onto the first local insight on each
 * fallback load.
 */
package org.belrelix.wtplant.app.data.repository

import org.belrelix.wtplant.api.WTPlantAPI
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.api.model.dataResult
import org.belrelix.wtplant.api.request.insights.LikeInsightRequest
import org.belrelix.wtplant.api.response.insights.InsightsResponse
import org.belrelix.wtplant.api.utils.HasAuthorizedRequests
import org.belrelix.wtplant.api.utils.TokenUpdateController
import org.belrelix.wtplant.app.data.AssetsHelper
import org.belrelix.wtplant.app.data.SharedPreferencesManager
import org.belrelix.wtplant.app.data.datasources.remote.asResult
import org.belrelix.wtplant.app.repository.IInsightsRepository

class InsightsRepositoryImpl(
    private val plantService: WTPlantAPI,
    override val tokenUpdateController: TokenUpdateController,
    private val assetsHelper: AssetsHelper,
    private val sharedPreferencesManager: SharedPreferencesManager
) : IInsightsRepository, HasAuthorizedRequests {

    private fun getLocalInsight(): DataResult<List<InsightsResponse>> {
        val localInsights = assetsHelper.getLocalInsights()
        return if (localInsights != null) {
            // Only the first local insight carries like state; when the flag is set it gets
            // likeCount 1 and isLiked true, otherwise the asset values stand.
            localInsights.firstOrNull()?.also { insight ->
                if (sharedPreferencesManager.isLocalInsightLiked) {
                    insight.likeCount = 1
                    insight.isLiked = true
                }
            }
            DataResult.Success(localInsights)
        } else {
            // No local insights either, so the caller gets Error(null) and the server's error is
            // not passed on.
            DataResult.Error(null)
        }
    }

    override suspend fun getInsights(): DataResult<List<InsightsResponse>> {
        val result = dataResult { makeAuthorizedRequest { plantService.getInsights() }.asResult().getOrThrow() }
        // Any Error result, whatever caused it, switches to the local copy.
        return if (result is DataResult.Error) getLocalInsight() else result
    }

    override suspend fun toggleLike(insight: InsightsResponse, isLiked: Boolean) {
        // Local insights never reach the API; isLiked true creates a like and false deletes it,
        // and the insight object is not changed here.
        if (insight.isLocal) {
            sharedPreferencesManager.likeLocalInsight(isLiked)
        } else {
            val request = LikeInsightRequest(insight.id)
            if (isLiked) {
                makeAuthorizedRequest { plantService.createInsightLike(request) }
            } else {
                makeAuthorizedRequest { plantService.deleteInsightLike(request) }
            }
        }
    }
}
