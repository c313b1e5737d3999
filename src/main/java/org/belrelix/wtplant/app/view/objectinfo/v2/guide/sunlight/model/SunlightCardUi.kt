/*
 * Holds one sunlight card's optional title, text and background color.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2.guide.sunlight.model

import org.belrelix.wtplant.app.view.util.TextUi

data class SunlightCardUi(
    val title: TextUi?,
    val text: TextUi?,
    val bgColor: Int,
)
