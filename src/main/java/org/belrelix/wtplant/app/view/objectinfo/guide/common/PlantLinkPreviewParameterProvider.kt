/*
 * Supplies one PlantLink preview sample with a literal title and description, a remote image URL
 * wrapped by toImageUi, and a fixed objectId string.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.common

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence
import org.belrelix.wtplant.app.view.objectinfo.guide.model.PlantLink
import org.belrelix.wtplant.app.view.util.toImageUi
import org.belrelix.wtplant.app.view.util.toTextUi

private class PlantLinkPreviewParameterProvider : PreviewParameterProvider<PlantLink> {

    override val values: Sequence<PlantLink> = sequenceOf(
        PlantLink(
            title = "PlantLink Title".toTextUi(),
            description = "PlantLink Text".toTextUi(),
            image = "http://images.example/images/projects/nature_id_all.jpg".toImageUi(),
            objectId = "iAndroid"
        )
    )

    /**
     * Set by hand to the one sample above rather than computed from values, so both must change
     * together.
     */
    override val count: Int = 1
}
