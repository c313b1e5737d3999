/*
 * Holds a single nullable id string as a request payload.
 */
package org.belrelix.wtplant.api.request.insights

data class LikeInsightRequest(
    val id: String?
)
