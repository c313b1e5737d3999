package org.belrelix.wtplant.database.model

/**
 * id defaults to 0, and sharpness and brightness to null, so a session can be built from
 * trackingId and status alone.
 */
data class RecognitionSession(
    val id: Long = 0,
    val trackingId: String,
    val status: Status,
    val sharpness: Double? = null,
    val brightness: Double? = null,
) {

    companion object {
        const val TABLE_NAME = "RecognitionSession"
    }

    enum class Status {
        NOT_PROCESSED,
        SHARPNESS_AND_BRIGHTNESS_CALCULATED,
        UPLOADED_SUCCESSFULLY,
        ERROR_CONFIG_NOT_LOADED,
        ERROR_CONFIG_UNSUPPORTED_CAMERA,
        ERROR_IMAGE_IS_SMALL,
        ERROR_IMAGE_IS_DARK,
        ERROR_IMAGE_IS_LIGHT,
        ERROR_IMAGE_IS_BLURRED,
        ERROR_IMAGE_UPLOAD_FAILED,
        ERROR_CONFIG_SERVER_ERROR,
    }
}
