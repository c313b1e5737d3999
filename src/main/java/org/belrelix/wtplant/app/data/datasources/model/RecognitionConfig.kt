package org.belrelix.wtplant.app.data.datasources.model

import org.belrelix.wtplant.api.response.RecognitionConfigResponse

fun RecognitionConfigResponse.CompressionFormat.toDomain(): RecognitionConfig.CompressionFormat {
    // The when has no else branch, so a new response format will not compile until it is mapped
    // here.
    return when (this) {
        RecognitionConfigResponse.CompressionFormat.JPEG -> RecognitionConfig.CompressionFormat.JPEG
        RecognitionConfigResponse.CompressionFormat.WEBP -> RecognitionConfig.CompressionFormat.WEBP
    }
}

/**
 * A missing fastEncode becomes false. A missing androidCapture becomes NotReceived rather than
 * null.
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
