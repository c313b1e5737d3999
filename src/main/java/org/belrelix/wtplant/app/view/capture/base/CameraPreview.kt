package org.belrelix.wtplant.app.view.capture.base

/**
 * What the camera area of a capture screen shows: the live preview, the ask-for-access overlay, or
 * the blocked-camera overlay.
 */
enum class CameraPreview {
    SHOW, NO_PERMISSION, BLOCKED
}
