/*
 * After the animation it listens to ends, it waits, fades the apply popup to transparent and then
 * clears the fragment's popup-animating flag.
 */
package org.belrelix.wtplant.app.view.capture

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class CaptureFragmentApplyTipListener(private val fragment: CaptureFragment) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        // The 2000 ms delay plus the 400 ms fade means the popup disappears about 2.4 s after the
        // first animation ends.
        fragment.animationHandler
            .postDelayed(
                /* r = */{
                    fragment.binding.applyPopup.animate()
                        ?.alpha(0f)
                        ?.setDuration(400L)
                        ?.setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator?) {
                                // The flag is cleared only after the fade finishes, not when the
                                // delay begins.
                                fragment.isApplyPopupWindowAnimating = false
                            }
                        })
                        ?.start()
                },
                /* delayMillis = */  2000L
            )
    }
}
