/*
 * Adds extension functions to h_2 that put four corner radii, each 0 by default, into a new
 * h.d.a.r.h_2 transform. The transform is built from an i_2 and an s combined by n_2 and handed to
 * apply.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util

import h.d.a.h_2
import h.d.a.n.n_2
import h.d.a.n.x.c.i_2
import h.d.a.n.x.c.s

/**
 * Uses the same radius for all four corners.
 */
fun <T> h_2<T>.withRoundCorners(radius: Float = 0f) =
    withRoundCorners(radius, radius, radius, radius)

/**
 * Parameters are listed top-left, top-right, bottom-left, bottom-right, but s receives
 * bottom-right before bottom-left.
 */
fun <T> h_2<T>.withRoundCorners(
    radiusTopLeft: Float = 0f,
    radiusTopRight: Float = 0f,
    radiusBottomLeft: Float = 0f,
    radiusBottomRight: Float = 0f
) = apply(
    h.d.a.r.h_2().transform(
        n_2(
            i_2(),
            s(
                radiusTopLeft,
                radiusTopRight,
                radiusBottomRight,
                radiusBottomLeft
            )
        )
    )
)
