/*
 * Maps a repotting guide's data into the screen model for that guide. Most of the result is fixed
 * string resources. Only the guide's action images and tools image come from the input. Each
 * action image gets a text chosen by its position. Step names are filled in from the template held
 * by the ResContainer passed in, so that container must be built before mapping.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.repotting

import org.belrelix.wtplant.app.data.datasources.model.GuideEmbedded
import org.belrelix.wtplant.app.data.datasources.model.Image
import org.belrelix.wtplant.app.view.objectinfo.guide.repotting.model.ActionUi
import org.belrelix.wtplant.app.view.objectinfo.guide.repotting.model.RepottingGuideUi
import org.belrelix.wtplant.app.view.objectinfo.guide.repotting.model.StepUi
import org.belrelix.wtplant.app.view.objectinfo.model.GuideImageUi
import org.belrelix.wtplant.app.view.util.toImageUi
import org.belrelix.wtplant.app.view.util.toTextUi

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * Always yields eight steps in fixed order. Each step name is the step number formatted into the
 * container's template, so a template of "Step %d" gives "Step 3" for the third entry.
 * Descriptions and images stay as resource ids.
 */
private fun buildStepsList(resources: ResContainer) = listOf(
    StepUi(
        name = resources.formatStepName(1).toTextUi(),
        description = R.string.guide_repotting_steps_1.toTextUi(),
        imageRes = R.drawable.ic_guide_repotting_step_1
    ),
    StepUi(
        name = resources.formatStepName(2).toTextUi(),
        description = R.string.guide_repotting_steps_2.toTextUi(),
        imageRes = R.drawable.ic_guide_repotting_step_2
    ),
    StepUi(
        name = resources.formatStepName(3).toTextUi(),
        description = R.string.guide_repotting_steps_3.toTextUi(),
        imageRes = R.drawable.ic_guide_repotting_step_3
    ),
    StepUi(
        name = resources.formatStepName(4).toTextUi(),
        description = R.string.guide_repotting_steps_4.toTextUi(),
        imageRes = R.drawable.ic_guide_repotting_step_4
    ),
    StepUi(
        name = resources.formatStepName(5).toTextUi(),
        description = R.string.guide_repotting_steps_5.toTextUi(),
        imageRes = R.drawable.ic_guide_repotting_step_5
    ),
    StepUi(
        name = resources.formatStepName(6).toTextUi(),
        description = R.string.guide_repotting_steps_6.toTextUi(),
        imageRes = R.drawable.ic_guide_repotting_step_6
    ),
    StepUi(
        name = resources.formatStepName(7).toTextUi(),
        description = R.string.guide_repotting_steps_7.toTextUi(),
        imageRes = R.drawable.ic_guide_repotting_step_7
    ),
    StepUi(
        name = resources.formatStepName(8).toTextUi(),
        description = R.string.guide_repotting_steps_8.toTextUi(),
        imageRes = R.drawable.ic_guide_repotting_step_8
    )
)

/**
 * Adds one to the zero-based index so the first image pairs with take_action_1. List order decides
 * which text each image gets, and an empty list gives no actions.
 */
private fun List<Image>.toModelUi() = mapIndexed { i, image ->
    image.toModelUi(i + 1)
}

private fun Image.toModelUi(index: Int): ActionUi {
    // Indexes 1 to 5 each pick their own text. Any other index, such as a sixth image at index 6,
    // falls back to R.string.empty_string. That image is still kept.
    val description = when (index) {
        1 -> R.string.guide_repotting_take_action_1
        2 -> R.string.guide_repotting_take_action_2
        3 -> R.string.guide_repotting_take_action_3
        4 -> R.string.guide_repotting_take_action_4
        5 -> R.string.guide_repotting_take_action_5
        else -> R.string.empty_string
    }.toTextUi()
    // The image is converted whatever the index, so the actions list always has as many entries as
    // the source list.
    return ActionUi(
        description = description,
        image = this.toImageUi()
    )
}

/**
 * Only actions and tools are read from the guide. The seven tools entries are fixed and do not
 * depend on the tools image.
 */
fun GuideEmbedded.RepottingGuide.toModelUi(
    resources: ResContainer
): RepottingGuideUi = RepottingGuideUi(
    title = R.string.guide_repotting_title.toTextUi(),
    description1 = R.string.guide_repotting_desc_1.toTextUi(),
    description2 = R.string.guide_repotting_desc_2.toTextUi(),
    description3 = R.string.guide_repotting_desc_3.toTextUi(),
    takeAction = R.string.guide_repotting_take_action.toTextUi(),
    actions = actions.toModelUi(),
    tools = R.string.guide_repotting_tools.toTextUi(),
    toolsImage = GuideImageUi(tools.toImageUi()),
    toolsList = listOf(
        R.string.guide_repotting_tools_1.toTextUi(),
        R.string.guide_repotting_tools_2.toTextUi(),
        R.string.guide_repotting_tools_3.toTextUi(),
        R.string.guide_repotting_tools_4.toTextUi(),
        R.string.guide_repotting_tools_5.toTextUi(),
        R.string.guide_repotting_tools_6.toTextUi(),
        R.string.guide_repotting_tools_7.toTextUi()
    ),
    steps = R.string.guide_repotting_steps.toTextUi(),
    stepsList = buildStepsList(resources),
    important = R.string.guide_repotting_important.toTextUi(),
    importantText = R.string.guide_repotting_important_text.toTextUi()
)
