/*
 * Holds one sunlight card: its title, its body text and a background color resource ID.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.sunlight.model

import org.belrelix.wtplant.app.view.util.TextUi

data class SunlightCardUi(
    val title: TextUi,
    val text: TextUi,
    val bgColor: Int,
)
