package org.belrelix.wtplant.api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Timings (epoch ms) of one recognition, from the start to the result on screen.
 */
@Serializable
data class MetricsRequest(
    val quality: Int,
    val src: Source,
    @SerialName("cloudflare") val cloudFlare: Boolean,
    val tStart: Long,
    val tReadyForUpload: Long,
    val tStartResult: Long,
    val tGotResult: Long,
    val tWikiImage: Long,
    val tResultIsDisplayed: Long,
) {
    @Serializable
    enum class Source {
        @SerialName("camera") CAMERA,
        @SerialName("gallery") GALLERY,
    }
}
