/*
 * Holds a fertilizing guide's content as nullable text values, mostly in heading-and-text pairs,
 * plus a list of FertilizingUi entries.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.fertilizing.model

import org.belrelix.wtplant.app.view.util.TextUi

/**
 * No field has a default, so callers must pass each one, even if it is null.
 */
data class FertilizingGuideUi(
    val title: TextUi?,

    val somePeople: TextUi?,

    val whatIs: TextUi?,
    val whatIsText: TextUi?,
    val nitrogen: TextUi?,
    val nitrogenText: TextUi?,
    val phosphorus: TextUi?,
    val phosphorusText: TextUi?,
    val potassium: TextUi?,
    val potassiumText: TextUi?,
    val readLabel: TextUi?,

    val mainTypes: TextUi?,
    val mainTypesText: TextUi?,
    val fertilizers: List<FertilizingUi>?,

    val whenApply: TextUi?,
    val whenApplyText: TextUi?,

    val lastButNotLeast: TextUi?,
)
