package org.belrelix.wtplant.app.view.capture.changephoto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The saved plant whose photo is replaced; fromCrop is set when the camera is reopened from the
 * crop screen.
 */
@Parcelize
data class ChangePhotoCaptureTask(
    val favoriteId: Long,
    val fromCrop: Boolean = false,
) : Parcelable
