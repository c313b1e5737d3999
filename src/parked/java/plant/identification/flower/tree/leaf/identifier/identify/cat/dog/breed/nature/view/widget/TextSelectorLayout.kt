/*
 * A two-option selector made of exactly two TextView children laid side by side, with the selected
 * option's text centred and drawn in the selected colour. All movement goes through one offset:
 * drags shift both children via move, and a fling, a tap on an item or a release snaps them with a
 * short animation to one of two end offsets. Reaching an end calls onItemSelected, which recolours
 * the pair and calls listener. The first changed layout places the children for currentPosition
 * and only then sets the offset, so a position restored or set by useSingleOnly before that layout
 * is the one shown.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.widget

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import g.k.j.d
import kotlin.math.abs
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * Bundle keys under which onSaveInstanceState stores the selected index and the parent's own saved
 * state.
 */
private const val POSITION_KEY = "position"

private const val SUPER_STATE_KEY = "super stuff"

class TextSelectorLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Called with the new index on each selection, including the one made when the offset is first
     * set after layout.
     */
    var listener: ((Int) -> Unit)? = null
    /**
     * Index, 0 or 1, of the selected child; assigning it directly moves and recolours nothing.
     */
    var currentPosition = 0
    /**
     * How far the children sit to the right of where the second item is centred: 0 centres the
     * second item, leftBound - rightBound centres the first, and -1 means no layout has set it
     * yet.
     */
    private var currentOffset = -1
    private var singleOnly = false
    /**
     * x of the previous touch event, so each move event yields only the distance since the last
     * one.
     */
    private var lastX = -1f
    private val currentItemColor = context.getColor(R.color.multiple_color_selected)
    private val commonItemColor = context.getColor(R.color.multiple_color_common)
    /**
     * Receives every touch event before onTouchEvent's own handling; its result decides whether a
     * release still snaps.
     */
    private val detector = d(context, MyGestureListener())

    private fun View.contentWidth() =
        measuredWidth - paddingStart - paddingEnd

    private fun initValues() {
        val (rightBound, leftBound) = getLeftRightOffsets()
        // Position 0 starts at the largest offset, which centres the first item; position 1 starts
        // at 0, which centres the second.
        currentOffset = if (currentPosition == 0) {
            leftBound - rightBound
        } else {
            0
        }
        // Colours the starting selection and calls listener once for it.
        onItemSelected(currentPosition)
    }

    /**
     * Returns the x of the first item when the second item's content is centered,
     * and the x of the first item when its own content is centered.
     */
    private fun getLeftRightOffsets(): Pair<Int, Int> {
        val firstItem = getChildAt(0) as TextView
        val secondItem = getChildAt(1) as TextView
        // Example: a 400 px wide layout, a 100 px first item and a 120 px second item, each padded
        // 10 px per side, give rightBound = 200 - (100 + 10 + 50) = 40 and leftBound = 200 - 10 -
        // 40 = 150, so offsets run from 0 to 110.
        val rightBound =
            (measuredWidth / 2f - (firstItem.measuredWidth + secondItem.paddingStart +
                secondItem.contentWidth() / 2f)).toInt()
        val leftBound =
            (measuredWidth / 2f - firstItem.paddingStart - firstItem.contentWidth() / 2f).toInt()
        return Pair(rightBound, leftBound)
    }

    private fun move(distance: Int) {
        val firstItem = getChildAt(0) as TextView
        val secondItem = getChildAt(1) as TextView
        val (rightBound, leftBound) = getLeftRightOffsets()
        // A drag further past an end already reached is ignored; a positive distance moves the
        // items right, towards centring the first item.
        if (distance == 0 || (currentOffset == 0 && distance < 0)
            || (currentOffset == leftBound - rightBound && distance > 0)
        ) {
            return
        }

        // Clamped to 0..(leftBound - rightBound): in the example, a 30 px drag right from offset
        // 100 ends at 110, not 130.
        currentOffset += distance
        if (currentOffset < 0) {
            currentOffset = 0
        }

        if (currentOffset > leftBound - rightBound) {
            currentOffset = leftBound - rightBound
        }

        firstItem.x = (rightBound + currentOffset).toFloat()
        // The second item stays directly after the first, so both move as one strip.
        secondItem.x = (rightBound + currentOffset + firstItem.measuredWidth).toFloat()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        (getChildAt(0) as TextView).isAllCaps = true
        (getChildAt(1) as TextView).isAllCaps = true
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Children are only repositioned when this view's bounds change.
        if (!changed) {
            return
        }

        val contentWidth = right - left
        val firstItem = getChildAt(0) as TextView
        val secondItem = getChildAt(1) as TextView
        // The selected child is centred on this view's width; the other is placed right after it
        // when position 0 is selected and right before it otherwise.
        val shownItemBefore = if (currentPosition == 0) firstItem else secondItem
        val shownItemAfter = if (currentPosition == 1) firstItem else secondItem

        val start = contentWidth / 2 - shownItemBefore.paddingStart -
            shownItemBefore.contentWidth() / 2
        shownItemBefore.layout(
            start, paddingTop,
            start + shownItemBefore.measuredWidth, paddingTop + shownItemBefore.measuredHeight
        )

        val afterStart = if (currentPosition == 0) {
            start + shownItemBefore.measuredWidth
        } else {
            start - shownItemAfter.measuredWidth
        }
        shownItemAfter.layout(
            afterStart, paddingTop,
            afterStart + shownItemAfter.measuredWidth, paddingTop + shownItemAfter.measuredHeight
        )

        // The -1 sentinel makes the offset setup and first selection callback run only on the
        // first changed layout.
        if (currentOffset == -1) {
            initValues()
        }
    }

    private fun onItemSelected(position: Int) {
        currentPosition = position
        var item = getChildAt(currentPosition) as TextView
        item.setTextColor(currentItemColor)
        // abs(position - 1) maps 0 to 1 and 1 to 0, picking the unselected child.
        item = getChildAt(abs(currentPosition - 1)) as TextView
        item.setTextColor(commonItemColor)
        listener?.invoke(position)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Only a Bundle is read; the parent receives the state it saved inside that Bundle.
        if (state is Bundle) {
            currentPosition = state.getInt(POSITION_KEY)
            super.onRestoreInstanceState(state.getParcelable(SUPER_STATE_KEY))
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        return Bundle().apply {
            putParcelable(SUPER_STATE_KEY, super.onSaveInstanceState())
            putInt(POSITION_KEY, currentPosition)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // The detector sees every action first, including those later passed to the parent.
        val detectorResult = detector.onTouchEvent(event)
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                getChildAt(0).animation?.cancel()
                getChildAt(1).animation?.cancel()
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP, MotionEvent.ACTION_OUTSIDE -> {
                lastX = -1f
                // A release that the detector does not report as handled, such as the end of a
                // slow drag, snaps to one end through scrollToItem.
                if (!detectorResult) {
                    scrollToItem()
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // In single mode, drags do nothing.
                if (!singleOnly) {
                    // The distance is the change since the previous event, truncated to whole
                    // pixels.
                    move((event.x - lastX).toInt())
                    lastX = event.x
                }
            }
            else -> return super.onTouchEvent(event)
        }
        return true
    }

    private fun onViewClicked(position: Int) {
        // Tapping the item that is already selected does nothing.
        if (currentPosition == position) {
            return
        }

        val (rightBound, leftBound) = getLeftRightOffsets()
        if (position == 1) {
            scrollToRight(rightBound)
        } else {
            scrollToLeft(leftBound, leftBound - rightBound)
        }
    }

    private fun scrollToItem() {
        val secondItem = getChildAt(1) as TextView
        val (rightBound, leftBound) = getLeftRightOffsets()
        // Offsets below the second item's start padding plus half its content width snap to the
        // second item: in the example the threshold is 10 + 50 = 60, so a release at offset 50
        // selects position 1 and one at 70 selects position 0.
        if (currentOffset < secondItem.paddingStart + secondItem.contentWidth() / 2) {
            scrollToRight(rightBound)
        } else {
            scrollToLeft(leftBound, leftBound - rightBound)
        }
    }

    /**
     * Animates both children to the end where the first item is centred and selects position 0;
     * the offset and the selection change at once, before the animation finishes.
     */
    private fun scrollToLeft(leftBound: Int, offsetBoundary: Int) {
        scrollView(getChildAt(0), leftBound)
        scrollView(getChildAt(1), leftBound + getChildAt(0).measuredWidth)
        currentOffset = offsetBoundary
        if (currentPosition != 0) {
            onItemSelected(0)
        }
    }

    /**
     * Mirrors scrollToLeft for offset 0, where the second item is centred, and position 1.
     */
    private fun scrollToRight(rightBound: Int) {
        scrollView(getChildAt(0), rightBound)
        scrollView(getChildAt(1), rightBound + getChildAt(0).measuredWidth)
        currentOffset = 0
        if (currentPosition != 1) {
            onItemSelected(1)
        }
    }

    private fun scrollView(view: View, newX: Int) {
        view.animation?.cancel()
        // DURATION is in milliseconds.
        view.animate().x(newX.toFloat()).setDuration(DURATION).start()
    }

    inner class MyGestureListener: GestureDetector.SimpleOnGestureListener() {
        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent?,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            // Only horizontal speed counts: a rightward fling (positive velocityX) selects the
            // first item and a leftward one selects the second.
            if (abs(velocityX) > MIN_VELOCITY && !singleOnly) {
                val (rightBound, leftBound) = getLeftRightOffsets()

                if (velocityX > 0) {
                    scrollToLeft(leftBound, leftBound - rightBound)
                } else {
                    scrollToRight(rightBound)
                }
                return true
            }
            return false
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // Hit-tests against each child's current x and measured width, exclusive at both
            // edges; in single mode a tap on an item is still reported as handled but switches
            // nothing.
            if (e.x > getChildAt(0).x && e.x < getChildAt(0).x + getChildAt(0).measuredWidth) {
                if (!singleOnly) {
                    onViewClicked(0)
                }
                return true
            }
            if (e.x > getChildAt(1).x && e.x < getChildAt(1).x + getChildAt(1).measuredWidth) {
                if (!singleOnly) {
                    onViewClicked(1)
                }
                return true
            }
            return false
        }
    }

    /**
     * Set only one option that will be displayed; the other options are hidden and
     * switching between options is disabled.
     */
    fun useSingleOnly(visiblePosition: Int) {
        // The other children become INVISIBLE and keep their space in layout. Recolouring and the
        // listener call come only from initValues on the first changed layout, not from this
        // method.
        repeat(childCount) {
            val item = getChildAt(it)
            if (visiblePosition != it) {
                item.visibility = View.INVISIBLE
            }
        }
        currentPosition = visiblePosition
        singleOnly = true
    }

    companion object {
        /**
         * Snap animation length in ms, and the minimum absolute horizontal fling velocity that
         * switches items.
         */
        const val DURATION = 100L
        const val MIN_VELOCITY = 2500L
    }
}
