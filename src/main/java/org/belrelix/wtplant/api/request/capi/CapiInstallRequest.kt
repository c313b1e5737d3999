/*
 * Serializable request body for an install event; EncodeDefault writes the defaulted event name
 * and action source into the output even when callers leave them unchanged.
 */
package org.belrelix.wtplant.api.request.capi

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CapiInstallRequest(
    @EncodeDefault @SerialName(value = "event_name") val eventName: String = "Submit Application",
    val fbclid: String,
    @EncodeDefault @SerialName(value = "action_source") val actionSource: String = "app",
    @SerialName(value = "external_id") val externalId: String,
    val fbp: String,
)
