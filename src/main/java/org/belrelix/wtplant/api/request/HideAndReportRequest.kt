/*
 * Carries a single nullable post id and nothing else.
 */
package org.belrelix.wtplant.api.request

data class HideAndReportRequest(
    val postId: String?
)
