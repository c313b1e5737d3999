/*
 * Serializable request body describing the device, with a nested pair of camera width and height.
 */
package org.belrelix.wtplant.api.request

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * EncodeDefault writes make, marker, version and camera even at their defaults, so nulls appear
 * explicitly.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class RecognitionConfigRequest(
    val net: Long?,
    val cpu: Long?,
    @EncodeDefault
    val make: String = "Android",
    @EncodeDefault
    val marker: String? = null,
    @EncodeDefault
    val version: String? = null,
    @EncodeDefault
    val camera: List<CameraResolution>? = null
) {
    @Serializable
    data class CameraResolution(val width: Int, val height: Int)
}
