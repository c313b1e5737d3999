/*
 * Holds the recognition capture and compression settings decoded from JSON with
 * kotlinx.serialization, where SerialName maps snake_case keys. Cause turns a plain reason string
 * into an enum constant.
 */
package org.belrelix.wtplant.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RecognitionConfigResponse(
    val fragments: Int,
    val quality: Int,
    val format: CompressionFormat,
    @SerialName("fast_encode")
    val fastEncode: Boolean? = false,
    val cloudflare: Boolean,
    val uploadBytes: Boolean,
    val minSharpness: Double? = null,
    @SerialName("min_bright")
    val minBright: Double? = null,
    @SerialName("max_bright")
    val maxBright: Double? = null,
    @SerialName("android_capture")
    val androidCapture: AndroidCapture? = null,
) {

    @Serializable
    enum class CompressionFormat {
        @SerialName("jpeg")
        JPEG,

        @SerialName("webp")
        WEBP
    }

    @Serializable
    data class AndroidCapture(
        val capture: Int,
        val resize: Int,
        @SerialName("big_image")
        val bigImage: Boolean
    )

    /**
     * Cause is not serializable and is converted only through fromString.
     */
    enum class Cause(val value: String) {
        UNSUPPORTED_CAMERA("Unsupported camera"),
        UNKNOWN("UNKNOWN");

        companion object {
            fun fromString(type: String?): Cause {
                // The lookup map is rebuilt on every call, and a null or unmatched string falls
                // back to UNKNOWN.
                val map = Cause.entries.associateBy { it.value }
                return map[type] ?: UNKNOWN
            }
        }
    }
}
