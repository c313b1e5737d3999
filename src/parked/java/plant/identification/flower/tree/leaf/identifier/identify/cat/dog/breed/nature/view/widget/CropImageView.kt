/*
 * Shows an image under a movable, zoomable matrix and reports which square of the original image
 * lies under a fixed on-screen crop square. onSizeChanged derives the crop square from the view
 * size and padding, setImageDrawable records the image size, and both then call
 * calculateInitialValues, which only proceeds once both are known. Drag and pinch gestures post
 * translations and scales onto the one shared transformationMatrix, clamp it with
 * respectScaleLimits and respectBoundaries, then assign it as imageMatrix. getCropRegion maps the
 * crop square back into image pixels through applyInvertedMatrix.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.widget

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

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.applyInvertedMatrix
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.getMinSide
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.toRectF
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.toSquareRectWithinImageBounds

class CropImageView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

  companion object {
    /**
     * Zoom is capped so the crop square spans at least this many source pixels, or the image's
     * whole shorter side when that is smaller.
     */
    private const val MIN_CROP_SIDE = 1024
  }

  /**
   * Crop square in view coordinates, set in onSizeChanged; the !! uses elsewhere depend on
   * isInitialized having been checked.
   */
  private var viewCropRegion: Rect? = null
  private var viewSize: Size? = null
  lateinit var originalImageSize: Size
  /**
   * Inset in pixels applied to every side of the crop square, read in init; reading it before
   * assignment throws.
   */
  private var cropSquarePadding by Delegates.notNull<Int>()

  private val transformationMatrix = Matrix()

  /**
   * Largest allowed ratio of on-screen to original size, set in calculateInitialValues; e.g. crop
   * side 900 and image shorter side 3000 give 900/1024 ≈ 0.88.
   */
  private var maxZoomRatio by Delegates.notNull<Float>()

  /**
   * Make sure the image always covers the whole crop square, so the user
   * cannot move any image edge inside of it.
   */
  private fun respectBoundaries(matrix: Matrix) {
    val imageBounds = originalImageSize.toRectF()

    matrix.mapRect(imageBounds)

    // An edge pushed inside the square is shifted back by the gap, e.g. image left 120 and crop
    // left 100 post a translation of -20.
    if (imageBounds.left > viewCropRegion!!.left) {
      matrix.postTranslate(viewCropRegion!!.left - imageBounds.left, 0F)
    }

    if (imageBounds.top > viewCropRegion!!.top) {
      matrix.postTranslate(0F, viewCropRegion!!.top - imageBounds.top)
    }

    if (imageBounds.right < viewCropRegion!!.right) {
      matrix.postTranslate(viewCropRegion!!.right - imageBounds.right, 0F)
    }

    if (imageBounds.bottom < viewCropRegion!!.bottom) {
      matrix.postTranslate(0F, viewCropRegion!!.bottom - imageBounds.bottom)
    }
  }

  /**
   * Make sure that the user will not be able to zoom in too much to get a pixelized result.
   * Not less than the crop square size, not more than the [MIN_CROP_SIDE] pixels of the
   * original provided image size.
   */
  private fun respectScaleLimits(
    matrix: Matrix,
    focusX: Float,
    focusY: Float
  ) {
    var imageBounds = originalImageSize.toRectF()

    matrix.mapRect(imageBounds)

    // Too small to cover the square: grow around the focus, e.g. crop side 900 over shown side 800
    // gives 1.125.
    if (imageBounds.getMinSide() < viewCropRegion!!.getMinSide()) {
      val correctionFactor = viewCropRegion!!.getMinSide() / imageBounds.getMinSide()

      matrix.postScale(correctionFactor, correctionFactor, focusX, focusY)
    } else if (imageBounds.getMinSide() > originalImageSize.getMinSide() * maxZoomRatio) {
      val correctionFactor =
        originalImageSize.getMinSide() * maxZoomRatio / imageBounds.getMinSide()

      matrix.postScale(correctionFactor, correctionFactor, focusX, focusY)
    }
  }

  private val gestureDetector = GestureDetector(
    context,
    object : GestureDetector.SimpleOnGestureListener() {
      // Returning true claims the gesture so later scroll events are delivered.
      override fun onDown(e: MotionEvent) = true

      override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
      ): Boolean {
        // The distances are previous minus current position, so they are negated to make the image
        // follow the finger.
        transformationMatrix.postTranslate(-distanceX, -distanceY)
        respectBoundaries(transformationMatrix)
        applyTransformationMatrix()

        return true
      }
    }
  )

  private val scaleGestureDetector = ScaleGestureDetector(
    context,
    object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
      override fun onScale(detector: ScaleGestureDetector): Boolean {
        val scaleFactor = detector.scaleFactor

        transformationMatrix.postScale(
          scaleFactor,
          scaleFactor,
          detector.focusX,
          detector.focusY
        )

        // Scaling is clamped first because scaling around the focus can expose an edge, which
        // respectBoundaries then closes.
        respectScaleLimits(transformationMatrix, detector.focusX, detector.focusY)
        respectBoundaries(transformationMatrix)
        applyTransformationMatrix()

        return true
      }

      // Returning true lets the detector keep reporting onScale for this pinch.
      override fun onScaleBegin(detector: ScaleGestureDetector) = true
    }
  )

  private fun applyTransformationMatrix() {
    imageMatrix = transformationMatrix
  }

  /**
   * Calculate proper initial transformation matrix depending on crop square
   * parameters and provided image size. Center the image within the view,
   * make sure that it's minimum side is not less than the square side, use matrix
   * scale, not image resize for that.
   */
  private fun calculateInitialValues() {
    // Called from both onSizeChanged and setImageDrawable; whichever comes first returns here.
    if (!isInitialized()) {
      return
    }

    maxZoomRatio = viewCropRegion!!.getMinSide().toFloat() / min(MIN_CROP_SIDE, originalImageSize.getMinSide())

    // Reset so a new size or image starts from identity instead of stacking onto the old
    // transform.
    transformationMatrix.reset()

    // Place image in the center of the view.
    transformationMatrix.postTranslate(
      (viewSize!!.width - originalImageSize.width) / 2F,
      (viewSize!!.height - originalImageSize.height) / 2F
    )

    // Zoom image so that it's smallest side filled entire view.
    val scaleFactor = if (originalImageSize.width <= originalImageSize.height) {
      // Portrait or square images fill the view width.
      viewSize!!.width.toFloat() / originalImageSize.width
    } else {
      // Landscape images fit the crop height, e.g. a 2000x1000 image with crop height 900 scales
      // by 0.45.
      viewCropRegion!!.height().toFloat() / originalImageSize.height
    }
    transformationMatrix.postScale(
      scaleFactor,
      scaleFactor,
      viewSize!!.width / 2F,
      viewSize!!.height / 2F
    )

    // Pulls the initial scale into the range from crop side to maximum zoom, around the view
    // centre.
    respectScaleLimits(transformationMatrix, viewSize!!.width / 2F, viewSize!!.height / 2F)

    applyTransformationMatrix()
  }

  /**
   * Get current crop region within the original image bounds.
   */
  fun getCropRegion(): Rect {
    // The crop square is taken into image coordinates, then forced square and inside the image
    // bounds; this throws before the first layout.
    val transformedRegion = viewCropRegion!!.applyInvertedMatrix(transformationMatrix)
    return transformedRegion.toSquareRectWithinImageBounds(originalImageSize)
  }

  fun isInitialized() =
    viewSize != null && viewCropRegion != null && this::originalImageSize.isInitialized

  override fun onSizeChanged(
    w: Int,
    h: Int,
    oldw: Int,
    oldh: Int
  ) {
    super.onSizeChanged(w, h, oldw, oldh)

    viewSize = Size(w, h)

    // Example: 1080x1920 with padding 40 gives the square 40,460 to 1040,1460, a side of 1000.
    val cropSquareLeftBorder = (w - viewSize!!.getMinSide()) / 2 + cropSquarePadding
    val cropSquareTopBorder = (h - viewSize!!.getMinSide()) / 2 + cropSquarePadding

    val cropSquareRightBorder =
      viewSize!!.getMinSide() + (w - viewSize!!.getMinSide()) / 2 - cropSquarePadding
    val cropSquareBottomBorder =
      viewSize!!.getMinSide() + (h - viewSize!!.getMinSide()) / 2 - cropSquarePadding

    viewCropRegion = Rect(
      cropSquareLeftBorder,
      cropSquareTopBorder,
      cropSquareRightBorder,
      cropSquareBottomBorder
    )

    calculateInitialValues()
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onTouchEvent(event: MotionEvent): Boolean {
    // Until setup, touches get default handling so the gesture code never hits a null crop square.
    if (!isInitialized()) {
      return super.onTouchEvent(event)
    }

    // Both detectors are called unconditionally; joining the calls with || would skip the second
    // detector.
    val scaleHandled = scaleGestureDetector.onTouchEvent(event)
    val gestureHandled = gestureDetector.onTouchEvent(event)

    return scaleHandled || gestureHandled || super.onTouchEvent(event)
  }

  override fun setImageDrawable(drawable: Drawable?) {
    super.setImageDrawable(drawable)

    if (drawable != null) {
      // A null drawable leaves the previous size in place.
      originalImageSize = Size(drawable.intrinsicWidth, drawable.intrinsicHeight)
      calculateInitialValues()
    }
  }

  init {
    // MATRIX is required for imageMatrix to take effect.
    scaleType = ImageView.ScaleType.MATRIX

    val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CropImageView)
    // Index 0 is the first CropImageView styleable attribute; missing means no padding.
    cropSquarePadding = typedArray.getDimensionPixelSize(0, 0)
    typedArray.recycle()
  }
}
