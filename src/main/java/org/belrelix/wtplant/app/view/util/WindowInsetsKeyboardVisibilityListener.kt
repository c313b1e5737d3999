package org.belrelix.wtplant.app.view.util

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Reports, on every insets change of the view, whether the keyboard is shown and the bottom inset
 * of the keyboard (0 when hidden). The insets are passed on unchanged.
 */
class WindowInsetsKeyboardVisibilityListener(
    private val onKeyboardVisibilityChanged: (isKeyboardVisible: Boolean, insetsBottom: Int) -> Unit,
) {

    fun registerToView(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            val isKeyboardVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            val insetsBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            onKeyboardVisibilityChanged(isKeyboardVisible, insetsBottom)
            insets
        }
    }
}
