/*
 * Supplies one WateringHeader preview sample. Its title comes from a string resource and its plant
 * type name is a literal, both wrapped by toTextUi.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.common

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence
import org.belrelix.wtplant.app.view.objectinfo.guide.model.WateringHeader
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class WateringHeaderPreviewParameterProvider : PreviewParameterProvider<WateringHeader> {

    /**
     * With no count override, the interface default counts this sequence, so adding samples needs
     * no second edit.
     */
    override val values: Sequence<WateringHeader> = sequenceOf(
        WateringHeader(
            title = R.string.guide_watering_type_title.toTextUi(),
            plantTypeName = "Flowering Plants".toTextUi(),
        )
    )
}
