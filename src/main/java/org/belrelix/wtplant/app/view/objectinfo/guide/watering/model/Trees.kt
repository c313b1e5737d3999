/*
 * Holds the text blocks of one watering guide variant, each a TextUi, as a data class under the
 * sealed WateringTypeUi.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.watering.model

import org.belrelix.wtplant.app.view.util.TextUi

/**
 * Title is non-null here, narrowing the base's nullable title, and the same value is passed to the
 * base constructor.
 */
data class Trees(
    override val title: TextUi,

    val intro: TextUi,
    val sectionHeader: TextUi,
    val text1: TextUi,
    val text2: TextUi,
    val text3: TextUi,
    val text4: TextUi,
    val text5: TextUi,
    val text6: TextUi,
    val text7: TextUi,
    val text8: TextUi,
    val text9_1: TextUi,
    val text9_2: TextUi,
    val text10: TextUi,
    val text11: TextUi,
    val text12: TextUi,
    val text13: TextUi,
    val text14: TextUi,
    val text15: TextUi,
    val card1: TextUi,
    val card2: TextUi,
    val card3: TextUi,
    val card4: TextUi
) : WateringTypeUi(title)
