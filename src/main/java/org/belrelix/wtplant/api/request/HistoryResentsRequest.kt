package org.belrelix.wtplant.api.request

import kotlinx.serialization.Serializable

/**
 * Recognitions uploaded after afterTs (epoch ms), or all of them when null.
 */
@Serializable
data class HistoryResentsRequest(
    val afterTs: Long?,
)
