/*
 * Carries a like total and a liked flag, both non-null primitives.
 */
package org.belrelix.wtplant.api.response.insights

data class LikeInsightResponse (
    val totalLikes: Int,
    val isLiked: Boolean
)
