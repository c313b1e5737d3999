package org.belrelix.wtplant.app.data.datasources.model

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
     * NotReceived keeps absent Android settings distinct from a Received holding zero capture or
     * resize values.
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
