/*
 * Holds the recognition settings in domain form and maps RecognitionConfigResponse into them,
 * giving missing optional response fields defaults so callers never see null.
 */
package org.belrelix.wtplant.app.data.datasources.model

import org.belrelix.wtplant.api.response.RecognitionConfigResponse

data class RecognitionConfig(
    val fragments: Int,

    val quality: Int,

    val format: CompressionFormat,

    val fastEncode: Boolean,

    val cloudflare: Boolean,

    val uploadBytes: Boolean,

    val androidConfig: AndroidConfig
) {
    /**
     * NotReceived is used when the response has no androidCapture, so callers must check which
     * variant they have before reading capture, resize or bigImage.
     */
    sealed class AndroidConfig {
        data object NotReceived : AndroidConfig()

        data class Received(
            val capture: Int,
            val resize: Int,
            val bigImage: Boolean,
        ) : AndroidConfig()
    }

    enum class CompressionFormat {
        JPEG,
        WEBP,
    }
}

fun RecognitionConfigResponse.CompressionFormat.toDomain(): RecognitionConfig.CompressionFormat {
    return when (this) {
        RecognitionConfigResponse.CompressionFormat.JPEG -> RecognitionConfig.CompressionFormat.JPEG
        RecognitionConfigResponse.CompressionFormat.WEBP -> RecognitionConfig.CompressionFormat.WEBP
    }
}

/**
 * fastEncode falls back to false when it is absent. The format mapping is an exhaustive when, so a
 * new response format will not compile until it is mapped here.
 */
fun RecognitionConfigResponse.toDomain(): RecognitionConfig {
    return RecognitionConfig(
        fragments = fragments,
        quality = quality,
        format = format.toDomain(),
        fastEncode = fastEncode ?: false,
        cloudflare = cloudflare,
        uploadBytes = uploadBytes,
        androidConfig = androidCapture?.toDomain() ?: RecognitionConfig.AndroidConfig.NotReceived,
    )
}

private fun RecognitionConfigResponse.AndroidCapture.toDomain() =
    RecognitionConfig.AndroidConfig.Received(capture, resize, bigImage)
