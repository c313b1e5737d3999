/*
 * Pairs two Long timestamps, readyForUpload and gotResult, as one immutable value.
 */
package org.belrelix.wtplant.app.data.model

data class UploadPhotoTimestamps(
    val readyForUpload: Long,
    val gotResult: Long
)
