/*
 * Lets the user pan and pinch-zoom an image under a fixed square crop frame, then reports which
 * square of the original image lies under that frame. A single matrix, transformationMatrix, maps
 * image pixels to view pixels. Setup, the scroll listener and the scale listener each change it,
 * clamp it with respectScaleLimits and respectBoundaries, and then push it to the view. Setup
 * needs the view size from onSizeChanged and the image size from setImageDrawable, so it runs
 * after whichever of the two arrives last. Until then, touches go to the default handling.
 */
package org.belrelix.wtplant.app.view.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Size
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import kotlin.math.min
import kotlin.properties.Delegates

import org.belrelix.wtplant.app.view.util.applyInvertedMatrix
import org.belrelix.wtplant.app.view.util.minSide
import org.belrelix.wtplant.app.view.util.toRectF
import org.belrelix.wtplant.app.view.util.toSquareRectWithinImageBounds

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class CropImageView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    private lateinit var viewSize: Size
    // Crop frame in view pixels, rebuilt on every size change; it stays fixed while the image
    // moves beneath it.
    private lateinit var viewCropRegion: Rect
    lateinit var originalImageSize: Size
    private var cropSquarePadding: Int by Delegates.notNull()

    private val transformationMatrix = Matrix()
    // Smallest crop side, in image pixels, that zooming may reach. It is read only when
    // calculateInitialValues runs, so a new value takes effect at the next setup.
    var minCropSide: Int = MIN_CROP_SIDE
    private var maxZoomRatio: Float by Delegates.notNull()

    // True only after onSizeChanged and a non-null setImageDrawable have both run. getCropRegion
    // reads the same lateinit fields, so it must not be called before this is true.
    val isInitialized: Boolean
        get() = ::viewSize.isInitialized &&
            ::viewCropRegion.isInitialized &&
            ::originalImageSize.isInitialized

    init {
        // MATRIX makes the view draw with imageMatrix as given, instead of replacing it with a fit
        // mode.
        scaleType = ImageView.ScaleType.MATRIX
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CropImageView)
        cropSquarePadding =
            typedArray.getDimensionPixelSize(R.styleable.CropImageView_cropSquarePadding, 0)
        typedArray.recycle()
    }

    private fun applyTransformationMatrix() {
        imageMatrix = transformationMatrix
    }

    private fun calculateInitialValues() {
        if (isInitialized) {
            // Example: frame 1000 px, image 4000x3000, minCropSide 1512 gives a ratio of 1000/1512
            // ≈ 0.66. The zoom cap is then 3000 × 0.66 ≈ 1984 display px for the shorter side, so
            // at least 1512 image pixels always stay under the frame.
            maxZoomRatio = viewCropRegion.minSide.toFloat() / min(minCropSide, originalImageSize.minSide)
            transformationMatrix.reset()
            // Centres the image in the view first, so scaling about the view centre below keeps it
            // centred.
            transformationMatrix.postTranslate(
                (viewSize.width - originalImageSize.width) / 2f,
                (viewSize.height - originalImageSize.height) / 2f,
            )

            // Portrait and square images fill the view width, which is at least the frame side;
            // landscape images fill the frame height. Either way, the shorter side covers the
            // frame.
            val scale =
                if (originalImageSize.width <= originalImageSize.height) {
                    viewSize.width.toFloat() / originalImageSize.width
                } else {
                    viewCropRegion.height().toFloat() / originalImageSize.height
                }
            val focusX = viewSize.width / 2f
            val focusY = viewSize.height / 2f
            transformationMatrix.postScale(scale, scale, focusX, focusY)
            // Puts the starting zoom into the same range the pinch gesture is held to.
            respectScaleLimits(transformationMatrix, focusX, focusY)
            applyTransformationMatrix()
        }
    }

    // Each check moves the image by the exact gap between an image edge and the matching frame
    // edge, so no edge of the image sits inside the frame. This needs an image at least as large
    // as the frame, which respectScaleLimits ensures.
    private fun respectBoundaries(matrix: Matrix) {
        val srcRect = originalImageSize.toRectF()
        matrix.mapRect(srcRect)

        if (srcRect.left > viewCropRegion.left) {
            matrix.postTranslate(viewCropRegion.left - srcRect.left, 0f)
        }
        if (srcRect.top > viewCropRegion.top) {
            matrix.postTranslate(0f, viewCropRegion.top - srcRect.top)
        }
        if (srcRect.right < viewCropRegion.right) {
            matrix.postTranslate(viewCropRegion.right - srcRect.right, 0f)
        }
        if (srcRect.bottom < viewCropRegion.bottom) {
            matrix.postTranslate(0f, viewCropRegion.bottom - srcRect.bottom)
        }
    }

    // Keeps the displayed shorter side of the image between the frame side and the original
    // shorter side times maxZoomRatio, scaling about the given focus.
    private fun respectScaleLimits(matrix: Matrix, focusX: Float, focusY: Float) {
        val srcRect = originalImageSize.toRectF()
        matrix.mapRect(srcRect)

        // Too small: scale up until the displayed shorter side equals the frame side.
        if (srcRect.minSide < viewCropRegion.minSide) {
            val scale = viewCropRegion.minSide / srcRect.minSide
            matrix.postScale(scale, scale, focusX, focusY)
        } else if (srcRect.minSide > originalImageSize.minSide * maxZoomRatio) {
            val scale = (originalImageSize.minSide * maxZoomRatio) / srcRect.minSide
            matrix.postScale(scale, scale, focusX, focusY)
        }
    }

    fun getCropRegion(): Rect {
        // Maps the frame through the inverse of the current matrix into image coordinates, then
        // passes it with the image size to toSquareRectWithinImageBounds.
        return viewCropRegion.applyInvertedMatrix(transformationMatrix).toSquareRectWithinImageBounds(originalImageSize)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewSize = Size(w, h)

        // Example: a 1080x1920 view with 40 px padding gives offsets 0 and 420, and a frame of
        // (40, 460, 1040, 1460), which is a 1000 px square.
        val offsetX = (w - viewSize.minSide) / 2
        val offsetY = (h - viewSize.minSide) / 2

        viewCropRegion = Rect(
            offsetX + cropSquarePadding,
            offsetY + cropSquarePadding,
            viewSize.minSide + offsetX - cropSquarePadding,
            viewSize.minSide + offsetY - cropSquarePadding,
        )
        calculateInitialValues()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isInitialized) return super.onTouchEvent(event)

        // Both detectors run before the ||, so each one sees every event. Short-circuiting here
        // would starve the scroll detector during a pinch.
        val scaleConsumed = scaleGestureDetector.onTouchEvent(event)
        val dragConsumed = gestureDetector.onTouchEvent(event)
        return scaleConsumed || dragConsumed || super.onTouchEvent(event)
    }

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            return true // Return true to indicate interest in events
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // The distances are the previous position minus the current one, so negating them
            // moves the image with the finger.
            transformationMatrix.postTranslate(-distanceX, -distanceY)
            respectBoundaries(transformationMatrix)
            applyTransformationMatrix()
            return true
        }
    })

    private val scaleGestureDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            return true
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val scaleFactor = detector.scaleFactor
            transformationMatrix.postScale(scaleFactor, scaleFactor, detector.focusX, detector.focusY)
            // Scale is clamped before the boundaries, so the edge check works on an image at least
            // as large as the frame.
            respectScaleLimits(transformationMatrix, detector.focusX, detector.focusY)
            respectBoundaries(transformationMatrix)
            applyTransformationMatrix()
            return true
        }
    })

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        if (drawable != null) {
            // A new image re-runs setup, which resets both zoom and pan.
            originalImageSize = Size(drawable.intrinsicWidth, drawable.intrinsicHeight)
            calculateInitialValues()
        }
    }

    companion object {
        private const val MIN_CROP_SIDE = 1512
    }
}
