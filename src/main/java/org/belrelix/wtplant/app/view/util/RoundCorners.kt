/*
 * Holds a radius for each corner, each defaulting to zero; the secondary constructor applies one
 * radius to all four corners.
 */
package org.belrelix.wtplant.app.view.util

data class RoundCorners(
    val topLeft: Float = 0f,
    val topRight: Float = 0f,
    val bottomLeft: Float = 0f,
    val bottomRight: Float = 0f,
) {
    constructor(
        radius: Float,
    ) : this(
        topLeft = radius,
        topRight = radius,
        bottomLeft = radius,
        bottomRight = radius,
    )
}
