/*
 * A background given either as a color or as a drawable resource id.
 */
package org.belrelix.wtplant.app.view.search.model

sealed class BgColorUi {
    data class Color(val res: Int) : BgColorUi()
    data class Drawable(val res: Int) : BgColorUi()
}
