/*
 * Serializable request body carrying a feedback message and its tracking timestamp as text.
 */
package org.belrelix.wtplant.api.request

import kotlinx.serialization.Serializable

@Serializable
class UserFeedbackRequest(
    val message: String,
    val trackingTimestamp: String,
)
