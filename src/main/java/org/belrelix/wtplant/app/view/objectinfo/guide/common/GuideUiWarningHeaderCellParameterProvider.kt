/*
 * Supplies one sample GuideWarningHeaderCell for Compose previews, with its title taken from a
 * string resource through toTextUi.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.common

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence
import org.belrelix.wtplant.app.view.objectinfo.guide.model.GuideWarningHeaderCell
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class GuideUiWarningHeaderCellParameterProvider : PreviewParameterProvider<GuideWarningHeaderCell> {

    /**
     * count is not overridden here, so it falls back to the interface default, which counts the
     * elements of this one-item sequence.
     */
    override val values: Sequence<GuideWarningHeaderCell> = sequenceOf(
        GuideWarningHeaderCell(
            title = R.string.guide_learn_more_sunlight_title.toTextUi()
        )
    )
}
