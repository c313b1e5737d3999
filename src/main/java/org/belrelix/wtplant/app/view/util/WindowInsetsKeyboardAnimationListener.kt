/*
 * Registers on a view both as its insets-animation callback and as its insets listener. The
 * animation path reports the height on every frame through onProgress, and the listener reports it
 * when the insets settle. Both paths compute the height with keyboardHeight.
 */
package org.belrelix.wtplant.app.view.util

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Reports the keyboard height above the navigation bar while the keyboard animates in or out,
 * and once more when the insets settle.
 */
class WindowInsetsKeyboardAnimationListener(
    private val onKeyboardHeightChanged: (keyboardHeight: Int) -> Unit,
) : WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_CONTINUE_ON_SUBTREE) {

    /**
     * Both setters replace whatever callback or listener the view had before.
     */
    fun registerToView(view: View) {
        ViewCompat.setWindowInsetsAnimationCallback(view, this)
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            onKeyboardHeightChanged(keyboardHeight(insets))
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
    }

    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnimations: MutableList<WindowInsetsAnimationCompat>,
    ): WindowInsetsCompat {
        onKeyboardHeightChanged(keyboardHeight(insets))
        return insets
    }

    private fun keyboardHeight(insets: WindowInsetsCompat): Int {
        val ime = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        // For example, an IME bottom of 900 and a navigation bar of 120 give 780. With the
        // keyboard hidden, 0 − 120 is clamped to 0.
        return (ime - navigationBars).coerceAtLeast(0)
    }
}
