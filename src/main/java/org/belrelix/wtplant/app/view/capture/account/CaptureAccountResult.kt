/*
 * Parcelable payload that carries one image id back through a fragment result.
 */
package org.belrelix.wtplant.app.view.capture.account

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CaptureAccountResult(val imageId: Long) : Parcelable
