/*
 * Carries crop rectangle edges as a Parcelable value and turns them into an Android Rect.
 */
package org.belrelix.wtplant.app.data.datasources.model

import android.graphics.Rect
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CropRegion(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int
) : Parcelable

fun CropRegion.toRect(): Rect = Rect(left, top, right, bottom)
