/*
 * Holds one recognition session as a tracking id and a status, with optional sharpness and
 * brightness scores. Two extension checks sort statuses into groups: the eight ERROR_ values count
 * as errors, while NOT_PROCESSED and SHARPNESS_AND_BRIGHTNESS_CALCULATED count as pre-processing.
 */
package org.belrelix.wtplant.database.model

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

/**
 * Each error status is listed by hand, so a new ERROR_ entry in the enum returns false here until
 * it is added.
 */
fun RecognitionSession.isErrorStatus(): Boolean {
    return status == RecognitionSession.Status.ERROR_CONFIG_NOT_LOADED ||
        status == RecognitionSession.Status.ERROR_CONFIG_UNSUPPORTED_CAMERA ||
        status == RecognitionSession.Status.ERROR_IMAGE_IS_SMALL ||
        status == RecognitionSession.Status.ERROR_IMAGE_IS_BLURRED ||
        status == RecognitionSession.Status.ERROR_IMAGE_IS_DARK ||
        status == RecognitionSession.Status.ERROR_IMAGE_IS_LIGHT ||
        status == RecognitionSession.Status.ERROR_IMAGE_UPLOAD_FAILED ||
        status == RecognitionSession.Status.ERROR_CONFIG_SERVER_ERROR
}

/**
 * UPLOADED_SUCCESSFULLY gives false here and in isErrorStatus, so it is the only status in neither
 * group and no status is in both.
 */
fun RecognitionSession.isPreProcessingImageStatus(): Boolean {
    return status == RecognitionSession.Status.NOT_PROCESSED ||
        status == RecognitionSession.Status.SHARPNESS_AND_BRIGHTNESS_CALCULATED
}
