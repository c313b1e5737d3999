/*
 * Turns a camera resolution's width and height into an available-camera UI state.
 */
package org.belrelix.wtplant.app.view.capture.base

import android.util.Size
import org.belrelix.wtplant.app.data.datasources.model.CameraInfo

fun CameraInfo.CameraResolution.toModelUi() = CameraUi.Available(Size(width, height))
