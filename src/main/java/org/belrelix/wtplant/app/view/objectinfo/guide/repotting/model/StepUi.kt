package org.belrelix.wtplant.app.view.objectinfo.guide.repotting.model

import org.belrelix.wtplant.app.view.util.TextUi

/**
 * One numbered repotting step. imageRes holds a drawable resource id.
 */
data class StepUi(
    val name: TextUi,
    val description: TextUi,
    val imageRes: Int
)
