/*
 * Stand-in for the AR camera: an AR SDK's camera fragment (live camera image, surface tracking, hit tests, a scene of
 * nodes), which needs a device camera and motion tracking and is not served here. No AR library API is copied: its
 * members are the pot meter's own calls.
 * A tap on its view is a hit on a surface at a fixed working depth in front of the camera: the tap's screen point seen
 * through a pinhole camera with a WORKING_FOV_DEGREES horizontal field of view, WORKING_DEPTH_M metres away. It keeps
 * the nodes placed in its scene (points and lines, in metres in camera space) and draws them.
 */
package arcamera

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import kotlin.math.tan

class ArCameraFragment : Fragment() {

    data class HitPoint(val x: Float, val y: Float, val z: Float)

    /** How a node looks: its colour and its size (a point's diameter, a line's width) in pixels. */
    class Renderable(val color: Int, val size: Float)

    /** A point at position, or a line from position to lineEnd. */
    class Node internal constructor(val position: HitPoint, val lineEnd: HitPoint?, val renderable: Renderable?)

    private val nodes = mutableListOf<Node>()

    /** Called with the hit point of every tap on the camera view. */
    var onTapHitListener: ((HitPoint) -> Unit)? = null

    fun addPointNode(position: HitPoint, renderable: Renderable?): Node =
        Node(position, null, renderable).also { add(it) }

    fun addLineNode(from: HitPoint, to: HitPoint, renderable: Renderable?): Node =
        Node(from, to, renderable).also { add(it) }

    fun removeNode(node: Node) {
        nodes.remove(node)
        view?.invalidate()
    }

    private fun add(node: Node) {
        nodes.add(node)
        view?.invalidate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        SceneView(inflater.context)

    private inner class SceneView(context: Context) : View(context) {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        private val focalPx: Float
            get() = width / 2f / tan(Math.toRadians(WORKING_FOV_DEGREES / 2.0)).toFloat()

        private fun hitAt(screenX: Float, screenY: Float) = HitPoint(
            x = (screenX - width / 2f) * WORKING_DEPTH_M / focalPx,
            y = (height / 2f - screenY) * WORKING_DEPTH_M / focalPx,
            z = -WORKING_DEPTH_M,
        )

        private fun screenX(point: HitPoint) = width / 2f + point.x * focalPx / -point.z
        private fun screenY(point: HitPoint) = height / 2f - point.y * focalPx / -point.z

        override fun onTouchEvent(event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_UP) {
                performClick()
                onTapHitListener?.invoke(hitAt(event.x, event.y))
            }
            return true
        }

        override fun performClick(): Boolean = super.performClick()

        override fun onDraw(canvas: Canvas) {
            nodes.forEach { node ->
                val renderable = node.renderable ?: return@forEach
                paint.color = renderable.color
                paint.strokeWidth = renderable.size
                val end = node.lineEnd
                if (end == null) {
                    canvas.drawCircle(screenX(node.position), screenY(node.position), renderable.size / 2f, paint)
                } else {
                    canvas.drawLine(screenX(node.position), screenY(node.position), screenX(end), screenY(end), paint)
                }
            }
        }
    }

    companion object {
        const val WORKING_DEPTH_M = 0.5f
        const val WORKING_FOV_DEGREES = 60.0
    }
}
