package org.belrelix.wtplant.app.view.util.extensions

import android.app.Activity

/**
 * Width of the activity's window in pixels.
 */
fun Activity.getWindowWidth(): Int = window.decorView.width.takeIf { it > 0 } ?: resources.displayMetrics.widthPixels
