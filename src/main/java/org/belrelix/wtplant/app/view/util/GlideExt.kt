package org.belrelix.wtplant.app.view.util

import e4.g_2
import i4.d_2
import s4.h_2
import s4.r_2

fun g_2.withRoundCorners(
    radius: Float = 0f
): g_2 = withRoundCorners(radius, radius, radius, radius)

fun g_2.withRoundCorners(
    radiusTopLeft: Float = 0f,
    radiusTopRight: Float = 0f,
    radiusBottomLeft: Float = 0f,
    radiusBottomRight: Float = 0f
): g_2 = apply(
    b5.h_2().transform(
        d_2(
            h_2(),
            r_2(radiusTopLeft, radiusTopRight, radiusBottomRight, radiusBottomLeft)
        )
    )
)

fun g_2.withRoundCorners(
    corners: RoundCorners = RoundCorners()
): g_2 = withRoundCorners(corners.topLeft, corners.topRight, corners.bottomLeft, corners.bottomRight)
