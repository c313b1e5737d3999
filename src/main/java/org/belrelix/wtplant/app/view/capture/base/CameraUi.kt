/*
 * UI state for a camera: either available with a resolution, or not available.
 */
package org.belrelix.wtplant.app.view.capture.base

import android.util.Size

sealed class CameraUi {

    data class Available(val resolution: Size) : CameraUi()
    data object NotAvailable : CameraUi()

}
