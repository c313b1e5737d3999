package org.belrelix.wtplant.api.request

import kotlinx.serialization.Serializable

@Serializable
data class PushNotificationsTokenRequest(
    val token: String,
)
