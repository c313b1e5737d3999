/*
 * Models camera availability; an available camera may still report no resolution.
 */
package org.belrelix.wtplant.app.view.capture.model

import android.util.Size

sealed class CameraUi {
    data class Available(val resolution: Size?) : CameraUi()
    object NotAvailable : CameraUi()
}
