/*
 * Supplies a single TextUi sample to Compose previews of guide text; the class is private to this
 * file.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.common

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import kotlin.sequences.Sequence

import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toTextUi

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

private class GuideDescriptionPreviewParameterProvider : PreviewParameterProvider<TextUi> {

    /**
     * Reuses the app name string resource as the sample text.
     */
    override val values: Sequence<TextUi> = sequenceOf(toTextUi(R.string.app_name))

    override val count: Int = 1
}
