/*
 * Groups the sunlight guide's title and text blocks with its ordered list of cards.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.sunlight.model

import org.belrelix.wtplant.app.view.util.TextUi

data class SunlightUi(
    val title: TextUi,
    val providingPlants: TextUi,
    val sunlightCards: List<SunlightCardUi>,
    val sometime: TextUi,
)
