/*
 * Draws a full-screen tutorial overlay in the tutorial background colour and cuts a transparent
 * hole in it, so one part of the screen underneath stays visible. The hole is a rounded rectangle
 * around a target given by setTargetRectangle. If no target with a positive height has been given,
 * the hole is instead a circle near the bottom centre. While a target is set, the overlay takes
 * every touch and tells the TargetClickListener only about taps released inside the target. The
 * view starts fully transparent, and animateBubble needs showBubbleView to have added the bubble
 * layout first.
 */
package org.belrelix.wtplant.app.view.tutorial

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.TextView

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import org.belrelix.wtplant.app.utils.TutorialAnimator

class HoleView : FrameLayout {

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  private val rectangleCornerRadiusPx: Float =
      context.resources.getDimensionPixelSize(R.dimen.capsule_button_corener_radius).toFloat()
  // Clears the overlay pixels it is drawn over, cutting the hole out of the overlay
  private val targetPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    style = Paint.Style.FILL
    color = Color.WHITE
    xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
  }
  private val overlayPaint: Paint = Paint().apply {
    color = context.getColor(R.color.tutorial_background_color)
  }
  private val holeSize: Int =
      context.resources.getDimensionPixelSize(R.dimen.tutorial_hole_size)
  private val holeBottomMargin: Int =
      context.resources.getDimensionPixelOffset(R.dimen.tutorial_hole_bottom_margin)
  private var targetClickListener: TargetClickListener? = null
  private var rect: Rect = Rect()

  init {
    // The view starts invisible, so callers must raise alpha to show the overlay.
    alpha = 0F
    bringToFront()
    // The software layer gives the view its own offscreen bitmap, so CLEAR erases only the overlay
    // and shows the content beneath.
    setLayerType(LAYER_TYPE_SOFTWARE, null)
    // FrameLayout skips onDraw by default, and this makes onDraw run.
    setWillNotDraw(false)
    layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
  }

  private fun containsCoordinates(x: Float, y: Float) = rect.contains(x.toInt(), y.toInt())

  /**
   * An empty Rect has height 0, so circle mode holds until a target with a positive height is set.
   */
  private fun isTargetButton(): Boolean = rect.height() > 0

  fun animateBubble() {
    val bubbleButton = findViewById<TextView>(R.id.bubble_button_text)
    bubbleButton.alpha = 1F
    TutorialAnimator.animateBubble(bubbleButton)
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    canvas.drawRect(0F, 0F, width.toFloat(), height.toFloat(), overlayPaint)

    if (isTargetButton()) {
      canvas.drawRoundRect(
        rect.left.toFloat(),
        rect.top.toFloat(),
        rect.right.toFloat(),
        rect.bottom.toFloat(),
        rectangleCornerRadiusPx,
        rectangleCornerRadiusPx,
        targetPaint
      )
    } else {
      val x = width / 2
      // The circle sits holeBottomMargin above the bottom edge, e.g. height 2000, margin 100,
      // holeSize 200 gives centre y 1800 and a lowest point at 1900.
      val y = height - holeBottomMargin - (holeSize / 2)
      canvas.drawCircle(x.toFloat(), y.toFloat(), (holeSize / 2).toFloat(), targetPaint)
    }
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    if (isTargetButton()) {
      if (event.action == MotionEvent.ACTION_UP) {
        if (containsCoordinates(event.x, event.y)) {
          targetClickListener?.onTargetClicked()
        }
      }
      // In target mode every touch is consumed, so content under the overlay never receives it.
      return true
    }
    return super.onTouchEvent(event)
  }

  fun setTargetClickListener(listener: TargetClickListener?) {
    targetClickListener = listener
  }

  fun setTargetRectangle(viewRectangle: Rect) {
    // The reference is stored as given and read at the next draw or touch, so it must use this
    // view's coordinates.
    rect = viewRectangle
  }

  fun showBubbleView() {
    // Inflating without attaching gives the bubble layout params from this parent before it is
    // added.
    val bubbleView = LayoutInflater.from(context).inflate(R.layout.bubble_view, this, false)
    addView(bubbleView)
  }
}
