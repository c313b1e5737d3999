package org.belrelix.wtplant.app.view.util.extensions

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Size of the activity's window in pixels.
 */
val Activity.windowHeight: Int get() = window.decorView.height.takeIf { it > 0 } ?: resources.displayMetrics.heightPixels
val Activity.windowWidth: Int get() = window.decorView.width.takeIf { it > 0 } ?: resources.displayMetrics.widthPixels

/**
 * Hides the keyboard of the window; fromView, when given, is the view the keyboard was opened for.
 */
fun Activity.hideKeyboard(fromView: View? = null, currentWindow: Window = window) {
    val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    val windowToken = (fromView ?: currentWindow.currentFocus ?: currentWindow.decorView).windowToken
    inputManager.hideSoftInputFromWindow(windowToken, 0)
    fromView?.clearFocus()
}

fun Activity.showKeyboard(forView: View, currentWindow: Window = window) {
    forView.requestFocus()
    WindowCompat.getInsetsController(currentWindow, forView).show(WindowInsetsCompat.Type.ime())
}

fun Activity.getInsetsController(): WindowInsetsControllerCompat =
    WindowCompat.getInsetsController(window, window.decorView)

/**
 * Hidden bars come back for a while on an edge swipe.
 */
fun Activity.hideSystemBars() {
    getInsetsController().apply {
        systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        hide(WindowInsetsCompat.Type.systemBars())
    }
}

fun Activity.showSystemBars() {
    getInsetsController().show(WindowInsetsCompat.Type.systemBars())
}
