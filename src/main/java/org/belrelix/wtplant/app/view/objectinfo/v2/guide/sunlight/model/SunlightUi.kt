/*
 * Bundles the sunlight guide's display fields; every field, including the card list, may be null.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2.guide.sunlight.model

import org.belrelix.wtplant.app.view.util.TextUi

data class SunlightUi(
    val title: TextUi?,
    val providingPlants: TextUi?,
    val sunlightCards: List<SunlightCardUi>?,
    val sometime: TextUi?,
)
