/*
 * Defines a contract to fetch insights as a DataResult list and to set or clear a like on one
 * insight. Both calls suspend.
 */
package org.belrelix.wtplant.app.repository

import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.api.response.insights.InsightsResponse

interface IInsightsRepository {
    suspend fun getInsights(): DataResult<List<InsightsResponse>>
    suspend fun toggleLike(insight: InsightsResponse, isLiked: Boolean)
}
