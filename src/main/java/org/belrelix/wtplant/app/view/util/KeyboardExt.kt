/*
 * Hides and shows the soft keyboard for a given view through InputMethodManager.
 */
package org.belrelix.wtplant.app.view.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

fun Activity.hideKeyboard(view: View) {
    val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // The view only supplies the window token: any attached view in the same window works.
    inputManager.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * The JvmName keeps this from clashing with the extension above, which compiles to the same static
 * signature.
 */
@JvmName("hideKeyboardOf")
fun hideKeyboard(activity: Activity, view: View) = activity.hideKeyboard(view)

/**
 * The view takes the focus first, as the keyboard opens for the focused view.
 */
fun Activity.showKeyboard(view: View) {
    view.requestFocus()
    val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // SHOW_IMPLICIT is a request the system may decline.
    inputManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}
