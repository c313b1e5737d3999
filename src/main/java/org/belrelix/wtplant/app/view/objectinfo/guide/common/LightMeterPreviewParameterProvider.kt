/*
 * Supplies one LightMeter preview sample whose title and button label both come from string
 * resources through toTextUi.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.common

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence
import org.belrelix.wtplant.app.view.objectinfo.guide.model.LightMeter
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class LightMeterPreviewParameterProvider : PreviewParameterProvider<LightMeter> {

    override val values: Sequence<LightMeter> = sequenceOf(
        LightMeter(
            title = R.string.light_meter_block_title.toTextUi(),
            btn = R.string.light_meter_block_button.toTextUi(),
        )
    )

    /**
     * Fixed to match the single sample above, so it must be kept in step with values by hand.
     */
    override val count: Int = 1
}
