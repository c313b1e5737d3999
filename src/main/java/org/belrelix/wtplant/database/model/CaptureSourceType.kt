package org.belrelix.wtplant.database.model

/**
 * Where an image came from; the Images table stores its ordinal.
 */
enum class CaptureSourceType {
    CAMERA,
    GALLERY
}
