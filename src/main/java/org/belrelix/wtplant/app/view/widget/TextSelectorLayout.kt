/*
 * A two-option horizontal selector with exactly two TextView children: the chosen item is centred
 * by its text and the other sits beside it. Position is tracked as currentOffset, which runs from
 * 0 (second item centred) to right minus left from getLeftRightOffsets (first item centred), and
 * the first child's x equals left plus that offset. Touches go through the gesture detector and a
 * drag handler. Releases, flings and taps end in scrollToLeft or scrollToRight, which animate both
 * children and call onItemSelected to recolour them and notify listener. onLayout recentres the
 * children and resyncs the offset on every pass.
 */
package org.belrelix.wtplant.app.view.widget

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.children
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import kotlin.math.abs

/**
 * Bundle keys; only the selected position is saved, and the offset is rebuilt by the next
 * onLayout.
 */
private const val POSITION_KEY = "position"
private const val SUPER_STATE_KEY = "super stuff"

class TextSelectorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defRes: Int = 0
) : FrameLayout(context, attrs, defStyle, defRes) {

    private val currentItemColor: Int = context.getColor(R.color.multiple_color_selected)
    private val commonItemColor: Int = context.getColor(R.color.multiple_color_common)

    private val detector = GestureDetectorCompat(context, MyGestureListener())

    /**
     * Pointer x at the previous drag event, so each ACTION_MOVE shifts by the delta only; -1 while
     * no finger is down.
     */
    private var lastX = -1f
    var currentPosition = 0
    /**
     * -1 means nothing is laid out yet, which makes the next onLayout run initValues.
     */
    private var currentOffset = -1

    /**
     * Receives 0 or 1 from onItemSelected, including once after the first layout.
     */
    var listener: ((Int) -> Unit)? = null

    /**
     * Width of the text area only, so centring ignores uneven padding.
     */
    private fun contentWidth(view: View) = view.measuredWidth - view.paddingStart - view.paddingEnd

    // X of the first child when the second item is centred (first) and when the first item is centred (second)
    private fun getLeftRightOffsets(): Pair<Int, Int> {
        val leftView: TextView = getChildAt(0) as TextView
        val rightView: TextView = getChildAt(1) as TextView
        // Example: a 300 px layout, a 100 px left view whose text is 80 px with 10 px padding, and
        // a right view with 10 px start padding and 100 px of text give left = 150 - (100 + 10 +
        // 50) = -10 and right = 150 - 10 - 40 = 100, a range of 110.
        val left =
            (measuredWidth / 2f - (leftView.measuredWidth + rightView.paddingStart + contentWidth(rightView) / 2f)).toInt()
        val right = (measuredWidth / 2f - leftView.paddingStart - contentWidth(leftView) / 2f).toInt()
        return Pair(left, right)
    }

    private fun initValues() {
        val (left, right) = getLeftRightOffsets()
        // Position 0 needs the full range, because the first item is centred; position 1 needs 0.
        currentOffset = if (currentPosition == 0) right - left else 0
        onItemSelected(currentPosition)
    }

    private fun move(offset: Int) {
        val leftView: TextView = getChildAt(0) as TextView
        val rightView: TextView = getChildAt(1) as TextView
        val (left, right) = getLeftRightOffsets()

        // Zero deltas and pushes further past an end already reached are ignored.
        if (offset != 0 &&
            !(currentOffset == 0 && offset < 0) &&
            !(currentOffset == right - left && offset > 0)
        ) {
            // Clamped into 0..range; an offset of 100 in a range of 110 plus a 30 px drag gives
            // 130, which is stored as 110.
            currentOffset += offset
            if (currentOffset < 0) {
                currentOffset = 0
            }
            val range = right - left
            if (currentOffset > range) {
                currentOffset = range
            }
            leftView.x = (currentOffset + left).toFloat()
            rightView.x = (currentOffset + left + leftView.measuredWidth).toFloat()
        }
    }

    private fun onItemSelected(position: Int) {
        currentPosition = position
        val view = getChildAt(position) as TextView
        view.setTextColor(currentItemColor)
        // abs(position - 1) maps 0 to 1 and 1 to 0, giving the other child.
        val unselectedView = getChildAt(abs(position - 1)) as TextView
        unselectedView.setTextColor(commonItemColor)
        listener?.invoke(position)
    }

    private fun onViewClicked(position: Int) {
        // A tap on the item already selected does nothing.
        if (currentPosition == position) return
        val (left, right) = getLeftRightOffsets()
        position.let {
            if (it == 1)
                scrollToRight(left)
            else
                scrollToLeft(right, right - left)
        }
    }

    private fun scrollToItem() {
        val rightView: TextView = getChildAt(1) as TextView
        val (left, right) = getLeftRightOffsets()

        // Below half the right item's text plus its start padding, the release selects item 1;
        // otherwise item 0. With the example numbers, the threshold is 60 in a range of 110.
        if (currentOffset < rightView.paddingStart + contentWidth(rightView) / 2) {
            //scroll to left
            scrollToRight(left)
        } else {
            //scroll to right
            scrollToLeft(right, right - left)
        }
    }

    /**
     * The first parameter is the x where the first child ends up; callers pass right from
     * getLeftRightOffsets, and offset is the full range.
     */
    private fun scrollToLeft(left: Int, offset: Int) {
        scrollView(getChildAt(0), left)
        scrollView(getChildAt(1), left + getChildAt(0).measuredWidth)

        // The offset takes its end value at once while the views are still animating; ACTION_DOWN
        // later rebuilds it from the real x.
        currentOffset = offset
        // The listener fires only when the selection changes.
        if (currentPosition != 0)
            onItemSelected(0)
    }

    private fun scrollToRight(left: Int) {
        scrollView(getChildAt(0), left)
        scrollView(getChildAt(1), left + getChildAt(0).measuredWidth)

        currentOffset = 0
        if (currentPosition != 1)
            onItemSelected(1)
    }

    private fun scrollView(view: View, value: Int) {
        // Stops any running animation before moving by translationX over DURATION milliseconds.
        view.animation?.cancel()
        view.animate().x(value.toFloat()).setDuration(DURATION).start()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Needs two TextView children; any other child type makes this cast, and those elsewhere,
        // throw.
        val leftView = getChildAt(0) as TextView
        leftView.isAllCaps = true
        val rightView = getChildAt(1) as TextView
        rightView.isAllCaps = true
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Children are placed on every layout pass, so changes in their own size are picked up.
        val width = right - left
        val leftView = getChildAt(0) as TextView
        val rightView = getChildAt(1) as TextView
        // The selected child is centred; the other goes to its right when item 0 is selected and
        // to its left when item 1 is.
        val firstView = if (currentPosition == 0) leftView else rightView
        val secondView = if (currentPosition == 1) leftView else rightView

        val firstViewLeft = width / 2 - firstView.paddingStart - contentWidth(firstView) / 2

        firstView.layout(
            firstViewLeft,
            paddingTop,
            firstViewLeft + firstView.measuredWidth,
            paddingTop + firstView.measuredHeight
        )
        val secondViewLeft = if (currentPosition == 0)
            firstViewLeft + firstView.measuredWidth
        else
            firstViewLeft - secondView.measuredWidth
        secondView.layout(
            secondViewLeft,
            paddingTop,
            secondViewLeft + secondView.measuredWidth,
            paddingTop + secondView.measuredHeight
        )

        // Layout sets the final positions, so leftover animator translation is cancelled and
        // zeroed to avoid shifting twice.
        leftView.animate().cancel()
        rightView.animate().cancel()
        leftView.translationX = 0f
        rightView.translationX = 0f
        // The first pass sets colours and notifies the listener; later passes only recompute the
        // offset.
        if (currentOffset == -1) {
            initValues()
        } else {
            val (leftOffset, rightOffset) = getLeftRightOffsets()
            currentOffset = if (currentPosition == 0) rightOffset - leftOffset else 0
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // States that are not a Bundle are ignored, and super is not called for them.
        when (state) {
            is Bundle -> {
                currentPosition = state.getInt(POSITION_KEY)
                super.onRestoreInstanceState(state.getParcelable(SUPER_STATE_KEY))
            }
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        return Bundle().apply {
            putParcelable(SUPER_STATE_KEY, super.onSaveInstanceState())
            putInt(POSITION_KEY, currentPosition)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Runs before the switch, so wasClick reflects a fling or tap consumed on this same event.
        val wasClick = detector.onTouchEvent(event)

        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                getChildAt(0).animate().cancel()
                getChildAt(1).animate().cancel()
                // Reads the offset back from the first child's actual x, so a drag continues from
                // where the views are on screen.
                currentOffset = (getChildAt(0).x - getLeftRightOffsets().first).toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                if (!singleOnly) {
                    move((event.x - lastX).toInt())
                    lastX = event.x
                }
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_OUTSIDE -> {
                lastX = -1f
                // Snaps to the nearest item only when no fling or tap was handled.
                if (!wasClick) {
                    scrollToItem()
                }
            }
            else -> return super.onTouchEvent(event)
        }
        return true
    }

    private var singleOnly = false
    /**
     * Hides the other child with INVISIBLE, which keeps its space, and turns off drag, fling and
     * tap handling; it neither recolours nor calls the listener.
     */
    fun useSingleOnly(singleItemPosition: Int) {
        children.forEachIndexed { position, view ->
            if (singleItemPosition != position) {
                view.visibility = View.INVISIBLE
            }
        }
        currentPosition = singleItemPosition
        singleOnly = true
    }

    inner class MyGestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
            // velocityX is in pixels per second; a rightward fling selects item 0 and a leftward
            // one item 1.
            if (abs(velocityX) > MIN_VELOCITY && !singleOnly) {
                val (left, right) = getLeftRightOffsets()
                velocityX.let {
                    if (it > 0)
                        scrollToLeft(right, right - left)
                    else
                        scrollToRight(left)
                }
                return true
            }
            return false
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            if (singleOnly) return false

            // Hit test on x only, against each child's current on-screen position.
            if (e.x > this@TextSelectorLayout.getChildAt(0).x &&
                e.x < this@TextSelectorLayout.getChildAt(0).x + this@TextSelectorLayout.getChildAt(0).measuredWidth
            ) {
                onViewClicked(0)
                return true
            }
            if (e.x > this@TextSelectorLayout.getChildAt(1).x &&
                e.x < this@TextSelectorLayout.getChildAt(1).x + this@TextSelectorLayout.getChildAt(1).measuredWidth
            ) {
                onViewClicked(1)
                return true
            }
            return false
        }
    }

    companion object {
        /**
         * Fling threshold in pixels per second and animation length in milliseconds.
         */
        const val MIN_VELOCITY = 2500L
        const val DURATION = 100L
    }

}
