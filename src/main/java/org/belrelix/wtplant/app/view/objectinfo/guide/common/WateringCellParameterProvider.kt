/*
 * Supplies one sample WateringHeaderCell to Compose previews, built from the app name string and a
 * green watering background drawable, each wrapped by the toTextUi and toImageUi helpers.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.common

import org.belrelix.wtplant.app.view.objectinfo.guide.model.WateringHeaderCell
import org.belrelix.wtplant.app.view.util.toImageUi
import org.belrelix.wtplant.app.view.util.toTextUi

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class WateringCellParameterProvider : PreviewParameterProvider<WateringHeaderCell> {
    override val values: Sequence<WateringHeaderCell> = sequenceOf(
        WateringHeaderCell(
            title = R.string.app_name.toTextUi(),
            image = R.drawable.watering_title_background_green.toImageUi()
        ),
    )
    /**
     * Matches the single item in values.
     */
    override val count: Int = 1
}
