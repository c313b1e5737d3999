/*
 * Top-level request pairing a push token and application name with nested device attributes.
 */
package org.belrelix.wtplant.api.request.iterable

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * Platform is always serialized, even at its default.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class DeviceInfoRequest (
    val token: String,
    @EncodeDefault
    val platform: String = "GCM",
    val applicationName: String,
    val dataFields: DeviceAttributesRequest
)
