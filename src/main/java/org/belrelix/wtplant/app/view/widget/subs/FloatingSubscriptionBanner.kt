/*
 * Holds a SubscriptionBannerCard and moves it with ViewPropertyAnimator. showBannerCardAnimated
 * slides the card up by its own height, setBannerCardShown snaps it into place, and
 * setBannerCardHidden hides the whole frame. A touch listener on the card follows horizontal drags
 * through downX and isDragging. On release, the card either slides off and the dismiss listener is
 * called, or it springs back. Each of the three show and hide methods first cancels the card's
 * running animation, so an end action left over from an earlier animation cannot undo them.
 */
package org.belrelix.wtplant.app.view.widget.subs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.core.view.isVisible
import kotlin.math.abs
import kotlin.math.min
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ViewFloatingSubscriptionBannerBinding

/**
 * The subscription banner card floating over the bottom of a screen. It slides in, and the user
 * can swipe it away sideways, which reports the dismissal.
 */
class FloatingSubscriptionBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val binding = ViewFloatingSubscriptionBannerBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Exposed so callers can fill the card. Its touch listener is set here, so setting another one
     * on it removes the swipe handling.
     */
    val cardView: SubscriptionBannerCard = binding.subscriptionCard

    private var onDismissListener: (() -> Unit)? = null

    /**
     * The distance a finger may move before the gesture counts as a drag, already scaled for the
     * screen.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var isDragging = false

    init {
        // The banner starts hidden; a screen must call one of the show methods to reveal it.
        setBannerCardHidden()
        cardView.setOnTouchListener { view, event -> onBannerTouch(view, event) }
    }

    fun setBannerCardOnDismissListener(listener: () -> Unit) {
        onDismissListener = listener
    }

    /**
     * Slides the card up into place; then plays the mail animation, or shows its last frame.
     */
    fun showBannerCardAnimated(duration: Long, runMailAnimation: Boolean) {
        isVisible = true
        // Cancelling drops the end action of a dismiss still running, which would otherwise hide
        // the frame and report a dismissal right after the card is shown.
        cardView.animate().cancel()
        cardView.translationX = 0f
        cardView.alpha = 1f
        // The card starts one card-height below its place. Before its first layout the height is
        // 0, so it appears in place without sliding.
        cardView.translationY = cardView.height.takeIf { it > 0 }?.toFloat() ?: 0f
        if (!runMailAnimation) cardView.setMailAnimationToEnd() else cardView.setMailAnimationToStart()
        cardView.animate()
            .translationY(0f)
            .setDuration(duration)
            .withEndAction { if (runMailAnimation) cardView.playMailAnimation() }
            .start()
    }

    fun setBannerCardShown() {
        cardView.animate().cancel()
        cardView.translationX = 0f
        cardView.translationY = 0f
        cardView.alpha = 1f
        cardView.setMailAnimationToEnd()
        isVisible = true
    }

    fun setBannerCardHidden() {
        // Cancelling also drops a pending dismiss end action, so hiding the banner from code never
        // calls onDismissListener.
        cardView.animate().cancel()
        isVisible = false
    }

    /**
     * A horizontal drag moves and fades the card; released past a third of its width it leaves
     * and the dismissal is reported, otherwise it springs back. Taps are left to the card's click.
     */
    private fun onBannerTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Screen coordinates are used because the card moves under the finger; its local x
                // would shift along with translationX.
                downX = event.rawX
                isDragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downX
                // Movement within touchSlop leaves the gesture a possible tap.
                if (!isDragging && abs(dx) > touchSlop) {
                    isDragging = true
                    // The card gets a copy of the event turned into ACTION_CANCEL, which clears
                    // its pressed state and pending click so the drag is not also taken as a tap.
                    // The copy is recycled afterwards.
                    val cancel = MotionEvent.obtain(event).apply { action = MotionEvent.ACTION_CANCEL }
                    view.onTouchEvent(cancel)
                    cancel.recycle()
                }
                if (isDragging) {
                    view.translationX = dx
                    // Alpha falls linearly with distance: on a 300 px card, a 150 px drag gives
                    // 0.5 and 300 px or more gives 0. coerceAtLeast(1) keeps a zero width from
                    // dividing by zero.
                    view.alpha = 1f - min(1f, abs(dx) / view.width.coerceAtLeast(1))
                    // Returning true consumes the move, so the card's own touch handling sees none
                    // of the drag.
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isDragging) {
                    isDragging = false
                    val dx = event.rawX - downX
                    // Only a lift can dismiss; a cancelled gesture always springs back. On a 300
                    // px card, the drag must pass 100 px.
                    if (event.actionMasked == MotionEvent.ACTION_UP && abs(dx) > view.width / 3f) {
                        // The card travels its full width in the drag's direction while fading
                        // out, over DISMISS_DURATION.
                        view.animate()
                            .translationX(if (dx > 0) view.width.toFloat() else -view.width.toFloat())
                            .alpha(0f)
                            .setDuration(DISMISS_DURATION)
                            .withEndAction {
                                // Hiding happens before the listener runs, so the frame is already
                                // invisible when the dismissal is reported.
                                setBannerCardHidden()
                                onDismissListener?.invoke()
                            }
                            .start()
                    } else {
                        // The spring-back reuses DISMISS_DURATION and restores full opacity.
                        view.animate().translationX(0f).alpha(1f).setDuration(DISMISS_DURATION).start()
                    }
                    return true
                }
            }
        }
        // Down events and lifts without a drag return false, so the card still handles them and
        // taps reach its click listener.
        return false
    }

    companion object {
        private const val DISMISS_DURATION = 200L
    }
}
