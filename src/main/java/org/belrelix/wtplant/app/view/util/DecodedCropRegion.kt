/*
 * Holds a decoded bitmap together with a Matrix as one value.
 */
package org.belrelix.wtplant.app.view.util

import android.graphics.Bitmap
import android.graphics.Matrix

data class DecodedCropRegion(
    val bitmap: Bitmap,
    val matrix: Matrix
)
