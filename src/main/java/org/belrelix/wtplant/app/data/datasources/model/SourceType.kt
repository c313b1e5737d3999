/*
 * Two-value enum that tells a CAMERA source apart from a GALLERY source.
 */
package org.belrelix.wtplant.app.data.datasources.model

enum class SourceType {
    CAMERA, GALLERY
}
