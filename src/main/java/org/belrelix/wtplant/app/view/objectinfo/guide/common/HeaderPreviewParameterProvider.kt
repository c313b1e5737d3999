/*
 * Feeds Compose previews one Header sample, with a literal title and two drawable resources: one
 * for the icon and one for the background.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.common

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence
import org.belrelix.wtplant.app.view.objectinfo.guide.model.Header
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class HeaderPreviewParameterProvider : PreviewParameterProvider<Header>  {

    override val values: Sequence<Header> = sequenceOf(
        Header(
            title = "HeaderPreviewParameterProvider".toTextUi(),
            imageRes = R.drawable.ic_guide_sunlight_sun,
            bgImageRes = R.drawable.ic_guide_sunlight_title_background,
        )
    )

    /**
     * This count is fixed at one, not derived from values, so it must be changed by hand whenever
     * samples are added or removed.
     */
    override val count: Int = 1
}
