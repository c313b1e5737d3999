/*
 * Holds a decoded bitmap with a transform matrix; applyMatrix hands both to
 * applyMatrixIfNotIdentity for the transformed bitmap.
 */
package org.belrelix.wtplant.app.data.model.image

import android.graphics.Bitmap
import android.graphics.Matrix
import org.belrelix.wtplant.app.data.utils.applyMatrixIfNotIdentity

data class DecodedCropRegion(
    val bitmap: Bitmap,
    val matrix: Matrix,
) {
    fun applyMatrix(): Bitmap {
        return bitmap.applyMatrixIfNotIdentity(matrix)
    }
}
