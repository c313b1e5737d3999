/*
 * Provides one SoilType preview sample that sets both a remote image through toImageUi and a local
 * drawable in imageRes. This lets a preview exercise whichever of the two the composable reads.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.common

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence
import org.belrelix.wtplant.app.view.objectinfo.guide.model.SoilType
import org.belrelix.wtplant.app.view.util.toImageUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

private class SoilTypePreviewParameterProvider : PreviewParameterProvider<SoilType> {

    override val values: Sequence<SoilType> = sequenceOf(
        SoilType(
            title = "SoilType Title".toTextUi(),
            text = "SoilType Text".toTextUi(),
            image = "http://images.example/images/projects/nature_id_all.jpg".toImageUi(),
            imageRes = R.drawable.ic_soil_clay
        )
    )

    /**
     * Matches the one element in values by hand, so adding or removing samples requires changing
     * this number as well.
     */
    override val count: Int = 1
}
