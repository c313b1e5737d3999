/*
 * Converts between Size, Rect and RectF, maps rects through a matrix or its inverse, and clamps
 * rects to an image. RectF inputs are first rounded outward to whole pixels, then trimmed so they
 * start at or after 0 and end at or before the image size.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util

import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.util.Size
import kotlin.math.max
import kotlin.math.min

/**
 * Throws IllegalStateException through invert when the matrix is singular.
 */
fun Rect.applyInvertedMatrix(matrix: Matrix): RectF = applyMatrix(matrix.invert())

/**
 * Returns the bounding box of the mapped rect, so a rotation enlarges it; the receiver is
 * unchanged.
 */
fun Rect.applyMatrix(matrix: Matrix): RectF = RectF(this).apply { matrix.mapRect(this) }

val RectF.minSide get() = min(width(), height())

val Rect.minSide get() = min(width(), height())

val Size.minSide get() = min(width, height)

/**
 * Returns a new inverse and leaves the receiver unchanged; a singular matrix, such as one scaled
 * by 0, throws.
 */
fun Matrix.invert(): Matrix =
    Matrix().apply {
        if (!this@invert.invert(this)) throw IllegalStateException("matrix cannot be inverted")
    }

/**
 * Left and top are raised to 0, but width and height come from the original rect, so a rect poking
 * out on the left is shifted, not trimmed, before the right and bottom are cut. Example:
 * (-10,20,90,120) in an 80x100 image gives width 100 cut to 80 and height 100 cut to 80, so
 * (0,20,80,100).
 */
fun Rect.keepRectWithinImageBounds(imageSize: Size): Rect {
    val x = max(left, 0)
    val y = max(top, 0)
    // shrink the size so the rect does not exceed the image edges
    val rectWidth = width()
    val width = if (x + rectWidth > imageSize.width) imageSize.width - x else rectWidth
    val rectHeight = height()
    val height = if (y + rectHeight > imageSize.height) imageSize.height - y else rectHeight
    return Rect(x, y, x + width, y + height)
}

/**
 * Keeps one side length for both axes and shrinks it to fit whichever edge is tighter. Example:
 * (50,50,150,130) in 100x120 starts at side 80; then 50+80>100 cuts it to 50, giving
 * (50,50,100,100).
 */
fun Rect.keepSquareRectWithinImageBounds(imageSize: Size): Rect {
    val x = max(left, 0)
    val y = max(top, 0)
    var minSide = this.minSide
    if (x + minSide > imageSize.width) minSide = imageSize.width - x
    if (y + minSide > imageSize.height) minSide = imageSize.height - y
    return Rect(x, y, x + minSide, y + minSide)
}

fun Size.toRect(left: Int = 0, top: Int = 0) = Rect(left, top, left + width, top + height)

fun Size.toRectF(left: Float = 0f, top: Float = 0f) =
    RectF(left, top, left + width, top + height)

/**
 * roundOut floors left and top and ceils right and bottom, so fractional edges only grow before
 * clamping.
 */
fun RectF.toRectWithinImageBounds(imageSize: Size): Rect {
    val proxy = Rect()
    roundOut(proxy)
    return proxy.keepRectWithinImageBounds(imageSize)
}

fun Rect.toSize() = Size(width(), height())

fun RectF.toSquareRectWithinImageBounds(imageSize: Size): Rect {
    val proxy = Rect()
    roundOut(proxy)
    return proxy.keepSquareRectWithinImageBounds(imageSize)
}
