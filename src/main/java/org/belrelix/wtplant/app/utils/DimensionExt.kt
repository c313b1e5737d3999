package org.belrelix.wtplant.app.utils

import android.content.Context
import android.util.TypedValue

/**
 * Converts density-independent pixels to pixels with this context's display metrics.
 */
fun Context.dpToPx(dp: Int): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics)
