/*
 * Supplies one sample FertilizingType, built from two texts and an image, to Compose previews; the
 * class is private, so only this file can refer to it.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.common

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import kotlin.sequences.Sequence

import org.belrelix.wtplant.app.view.objectinfo.guide.model.FertilizingType
import org.belrelix.wtplant.app.view.util.toImageUi
import org.belrelix.wtplant.app.view.util.toTextUi

private class FertilizingTypePreviewParameterProvider : PreviewParameterProvider<FertilizingType> {

    override val values: Sequence<FertilizingType> = sequenceOf(
        FertilizingType(
            toTextUi("FertilizingType Title"),
            toTextUi("FertilizingType Text"),
            "http://preview-images.example/images/projects/nature_id_all.jpg".toImageUi()
        )
    )

    /**
     * Kept equal to the single entry in values.
     */
    override val count: Int = 1
}
