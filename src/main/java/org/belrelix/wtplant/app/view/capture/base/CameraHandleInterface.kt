/*
 * Contract for views that control a camera's light and its capture button.
 */
package org.belrelix.wtplant.app.view.capture.base

interface CameraHandleInterface {

    fun hasLightsSupport(): Boolean
    fun toggleLights()
    fun onCaptureClicked()

}
