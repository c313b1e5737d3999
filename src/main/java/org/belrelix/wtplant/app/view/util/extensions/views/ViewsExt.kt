/*
 * View helpers for ancestor lookup, system-bar insets, fade and layout animations, HTML in a
 * WebView, MotionLayout toggling and margin updates. The inset helpers read insets through
 * getSystemBarsInsets and apply them as margins or padding. setupTopMarginLikeStatusBarHeight
 * depends on updateMargins.
 */
package org.belrelix.wtplant.app.view.util.extensions.views

import android.animation.LayoutTransition
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.extensions.toCharSequence
import androidx.transition.Fade
import androidx.transition.TransitionManager

inline fun <reified T : View> View.findParent(): T {
    var parent = parent
    while (parent !is T) {
        // If the top of the hierarchy is reached with no ancestor of type T, parent becomes null
        // and this throws NullPointerException.
        parent = parent ?: throw NullPointerException()
        parent = parent.parent
    }
    @Suppress("UNCHECKED_CAST")
    return parent as T
}

fun View.setupViewForSystemBarsInsetsOnApply(
    setupBlock: (Insets) -> Unit
) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        setupBlock(view.getSystemBarsInsets(insets))
        // Returning the insets unconsumed lets child views still receive them.
        insets
    }
}

/**
 * Falls back to Insets.NONE when no insets are available, such as before the view is attached, so
 * callers get zero offsets.
 */
fun View.getSystemBarsInsets(windowInsets: WindowInsetsCompat? = ViewCompat.getRootWindowInsets(this)): Insets {
    return windowInsets?.getInsets(WindowInsetsCompat.Type.systemBars()) ?: Insets.NONE
}


/**
 * Reads the insets once, at call time. With no arguments, only this view gets a top margin. Views
 * without MarginLayoutParams are left unchanged.
 */
fun View.setupTopMarginLikeStatusBarHeight(vararg views: View = arrayOf(this)) {
    val insets = getSystemBarsInsets()
    views.forEach { it.updateMargins(top = insets.top) }
}

/**
 * The default keeps the current bottom padding and adds the inset, so repeated calls stack. For
 * example, padding 16 with inset 48 gives 64, then 112.
 */
fun View.setupBottomPaddingLikeNavigationBarHeight(additionalPadding: Int = paddingBottom) {
    val bottomPadding = additionalPadding + getSystemBarsInsets().bottom
    setPadding(paddingLeft, paddingTop, paddingRight, bottomPadding)
}

fun ViewGroup.enableLayoutAnimationChanges() {
    // An existing LayoutTransition is kept, not replaced.
    layoutTransition ?: run {
        layoutTransition = LayoutTransition()
    }
}

fun View.setVisibleWithFade(
    visible: Boolean, duration: Long = context.resources.getInteger(android.R.integer.config_longAnimTime).toLong()
) {
    (parent as? ViewGroup)?.run {
        val transition = Fade().apply { setDuration(duration) }
        // Limit the transition to this view only
        transition.addTarget(this@setVisibleWithFade.id)
        // This must run before the visibility change below so the change is captured and faded.
        // With no ViewGroup parent, the change happens instantly.
        TransitionManager.beginDelayedTransition(this, transition)
    }

    visibility = if (visible) View.VISIBLE else View.GONE
}
/**
 * Loads the given [TextUi] into this [WebView] as HTML.
 */

fun WebView.setText(textUi: TextUi) {
    // toString drops spans, so the TextUi must already contain HTML markup as text.
    val htmlText = textUi.toCharSequence(context).toString()
    loadDataWithBaseURL(
        "",
        htmlText,
        "text/html",
        "UTF-8",
        "",
    )
}

fun MotionLayout.toggleTransitionState() {
    // Any state other than the start state, including mid-transition, sends the layout back to
    // start.
    if (currentState == startState) {
        transitionToEnd()
    } else {
        transitionToStart()
    }
}

/**
 * Update margin attributes.
 *
 * @param left if omitted the old value will be used
 * @param top if omitted the old value will be used
 * @param right if omitted the old value will be used
 * @param bottom if omitted the old value will be used
 */
fun View.updateMargins(
    left: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
    top: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
    right: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
    bottom: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.run {
        leftMargin = left
        topMargin = top
        rightMargin = right
        bottomMargin = bottom
        // Reassigning layoutParams makes the view lay itself out again with the new margins.
        layoutParams = this
    }
}
