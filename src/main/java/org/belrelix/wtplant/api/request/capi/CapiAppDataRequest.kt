package org.belrelix.wtplant.api.request.capi

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The app part of a conversion event: ad-tracking consent and the device/app information list.
 */
@Serializable
data class CapiAppDataRequest(
    @SerialName("advertiser_tracking_enabled") val canRequestAds: Boolean,
    @SerialName("extinfo") val appInformation: List<String>,
)
