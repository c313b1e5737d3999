/*
 * Holds every text, image and list the repotting guide screen shows. Fields are grouped by
 * section: introduction, take action, tools, steps and the important note.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.repotting.model

import org.belrelix.wtplant.app.view.objectinfo.model.GuideImageUi
import org.belrelix.wtplant.app.view.util.TextUi

data class RepottingGuideUi(
    val title: TextUi,
    val description1: TextUi,
    val description2: TextUi,
    val description3: TextUi,

    val takeAction: TextUi,
    val actions: List<ActionUi>,

    val tools: TextUi,
    val toolsImage: GuideImageUi,
    val toolsList: List<TextUi>,

    val steps: TextUi,
    val stepsList: List<StepUi>,

    val important: TextUi,
    val importantText: TextUi
)
