/*
 * Holds nullable TextUi values for one watering guide type: a title, an intro, two section headers
 * and twenty-three numbered text entries, compared and copied field by field as a data class.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.watering.model

import org.belrelix.wtplant.app.view.util.TextUi

/**
 * The title both overrides the base property and is passed to the WateringTypeUi constructor, so
 * both see the same value.
 */
data class Succulents(
    override val title: TextUi?,

    val intro: TextUi?,
    val wateringSectionHeader: TextUi?,
    val doNotWaterSectionHeader: TextUi?,
    val text1: TextUi?,
    val text2: TextUi?,
    val text3: TextUi?,
    val text4: TextUi?,
    val text5: TextUi?,
    val text6: TextUi?,
    val text7: TextUi?,
    val text8: TextUi?,
    val text9: TextUi?,
    val text10: TextUi?,
    val text11: TextUi?,
    val text12: TextUi?,
    val text13: TextUi?,
    val text14: TextUi?,
    val text15: TextUi?,
    val text16: TextUi?,
    val text17: TextUi?,
    val text18: TextUi?,
    val text19: TextUi?,
    val text20: TextUi?,
    val text21: TextUi?,
    val text22: TextUi?,
    val text23: TextUi?,
) : WateringTypeUi(title)
