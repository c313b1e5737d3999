/*
 * Mutable integer rectangle by its four edges; toUi copies them into a new Android Rect.
 */
package org.belrelix.wtplant.app.data.datasources.model

import android.graphics.Rect

data class Rectangle(var left: Int,
                     var top: Int,
                     var right: Int,
                     var bottom: Int) {
    fun toUi() = Rect(left, top, right, bottom)
}
