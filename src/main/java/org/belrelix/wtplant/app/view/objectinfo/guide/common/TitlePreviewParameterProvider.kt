/*
 * Supplies one Title preview sample built from the same app name string and pest drawable as the
 * italic variant, so the two can be compared side by side.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.common

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence
import org.belrelix.wtplant.app.view.objectinfo.guide.model.Title
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

private class TitlePreviewParameterProvider : PreviewParameterProvider<Title> {

    override val values: Sequence<Title> = sequenceOf(
        Title(
            title = R.string.app_name.toTextUi(),
            imageRes = R.drawable.ic_guide_pests_diseases_pest
        )
    )

    /**
     * Set by hand to the single sample in values rather than counted from it.
     */
    override val count: Int = 1
}
