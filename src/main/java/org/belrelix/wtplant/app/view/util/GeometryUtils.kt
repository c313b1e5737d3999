/*
 * Rectangle, size and matrix helpers for mapping regions between coordinate spaces and cutting
 * square crops that fit inside an image. A float region is rounded outward to whole pixels, then
 * clamped so its square stays within the image size. Matrix mapping goes through RectF, and
 * inversion throws IllegalStateException when the matrix cannot be inverted.
 */
package org.belrelix.wtplant.app.view.util

import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.util.Size

import kotlin.math.min

fun Size.toRect(left: Int = 0, top: Int = 0) = Rect(left, top, left + width, top + height)

fun Size.toRectF(left: Float = 0f, top: Float = 0f) = RectF(left, top, left + width, top + height)


val Rect.minSide: Int get() = min(width(), height())

val RectF.minSide: Float get() = min(width(), height())


fun Rect.applyMatrix(matrix: Matrix): RectF = RectF(this).apply(matrix::mapRect)

fun Rect.applyInvertedMatrix(matrix: Matrix): RectF {
    val invertedMatrix = matrix.invert()
    return applyMatrix(invertedMatrix)
}

fun Matrix.invert(): Matrix {
    return Matrix().also { invertedMatrix ->
        val isInverted = this.invert(invertedMatrix)
        if (!isInverted) {
            throw IllegalStateException("matrix cannot be inverted")
        }
    }
}

/**
 * The side is taken from the unclamped rect. So (-10,5,90,55) in a 40x100 image gives left 0 and
 * side 50, cut to 40, which yields (0,5,40,45).
 */
fun Rect.keepSquareRectWithinImageBounds(imageSize: Size): Rect {
    val left = maxOf(left, 0)
    val top = maxOf(top, 0)
    var side = minSide

    if (left + side > imageSize.width) {
        side = imageSize.width - left
    }
    if (top + side > imageSize.height) {
        side = imageSize.height - top
    }

    return Rect(left, top, left + side, top + side)
}

fun RectF.toSquareRectWithinImageBounds(imageSize: Size): Rect {
    val rect = Rect()
    roundOut(rect)

    return rect.keepSquareRectWithinImageBounds(imageSize)
}

val Size.minSide: Int get() = min(width, height)

fun Rect.toSize() = Size(width(), height())
