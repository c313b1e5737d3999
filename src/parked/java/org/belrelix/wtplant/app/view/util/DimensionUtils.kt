/*
 * Converts dp and sp values to pixel Floats using the system display metrics.
 */
package org.belrelix.wtplant.app.view.util

import android.content.res.Resources
import android.util.TypedValue

/**
 * For example, 16f.dp on a density-2.0 screen yields 32f, and the result is not rounded.
 */
val Float.dp: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        Resources.getSystem().displayMetrics
    )

val Float.sp: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this,
        Resources.getSystem().displayMetrics
    )


val Int.dp: Float
    get() = this.toFloat().dp

val Int.sp: Float
    get() = this.toFloat().sp
