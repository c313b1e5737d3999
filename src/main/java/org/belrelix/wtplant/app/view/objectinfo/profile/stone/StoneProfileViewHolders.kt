/*
 * Parses color strings, returning null when Color.parseColor rejects them.
 */
package org.belrelix.wtplant.app.view.objectinfo.profile.stone

import android.graphics.Color
import androidx.annotation.ColorInt

@ColorInt
internal fun String.parseColorOrNull(): Int? {
    return try {
        Color.parseColor(this)
    } catch (e: IllegalArgumentException) {
        null
    }
}
