/*
 * Supplies one RepottingStep preview sample. Its title and text are literal strings wrapped by
 * toTextUi, and its picture is a local drawable resource rather than a remote image.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.common

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence
import org.belrelix.wtplant.app.view.objectinfo.guide.model.RepottingStep
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

private class RepottingStepPreviewParameterProvider : PreviewParameterProvider<RepottingStep> {

    override val values: Sequence<RepottingStep> = sequenceOf(
        RepottingStep(
            title = "RepottingStep Title".toTextUi(),
            text = "RepottingStep Text".toTextUi(),
            imageRes = R.drawable.ic_guide_repotting_step_1
        )
    )

    /**
     * A fixed count for the single sample in values. Because it is not computed, it must be
     * updated whenever the sequence changes.
     */
    override val count: Int = 1
}
