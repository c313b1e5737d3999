/*
 * Pairs a color, given as a hex string, with its display text.
 */
package org.belrelix.wtplant.app.view.objectinfo.model

import org.belrelix.wtplant.app.view.util.TextUi

data class StoneColorUi(
    val colorHex: String,
    val colorDescription: TextUi,
)
