/*
 * Names four display rotations, each a further quarter turn.
 */
package org.belrelix.wtplant.app.data.datasources.model

enum class DisplayRotation {
    ROTATION_0,
    ROTATION_90,
    ROTATION_180,
    ROTATION_270,
}
