package org.belrelix.wtplant.app.data.datasources.model

/**
 * The resolutions a camera supports, as sent with the recognition config request.
 */
data class Camera(
    val supportedResolutions: List<Resolution>,
) {
    data class Resolution(
        val width: Int,
        val height: Int
    )
}
