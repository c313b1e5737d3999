/*
 * Gives Compose previews exactly one warning cell, built from a string resource.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.common

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import org.belrelix.wtplant.app.view.objectinfo.guide.model.GuideWarningCell
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class GuideUiWarningCellParameterProvider : PreviewParameterProvider<GuideWarningCell> {
    private val cell = GuideWarningCell(
        text = R.string.guide_learn_more_sunlight_title.toTextUi()
    )

    override val values: Sequence<GuideWarningCell> = sequenceOf(cell)

    /**
     * count walks the sequence each time it is read. With the single cell here it returns 1.
     */
    override val count: Int
        get() = values.count()
}
