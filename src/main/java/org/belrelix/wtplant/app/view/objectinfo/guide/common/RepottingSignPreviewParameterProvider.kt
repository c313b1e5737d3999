/*
 * Provides one RepottingSign preview sample that pairs literal text, wrapped by toTextUi, with a
 * remote image URL wrapped by toImageUi.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.common

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence
import org.belrelix.wtplant.app.view.objectinfo.guide.model.RepottingSign
import org.belrelix.wtplant.app.view.util.toImageUi
import org.belrelix.wtplant.app.view.util.toTextUi

class RepottingSignPreviewParameterProvider : PreviewParameterProvider<RepottingSign> {

    override val values: Sequence<RepottingSign> = sequenceOf(
        RepottingSign(
            text = "RepottingSign Text".toTextUi(),
            image = "http://images.example/images/projects/nature_id_all.jpg".toImageUi(),
        )
    )

    /**
     * Stays at one to match the single sample. It is not derived from values, so editing the
     * sequence means editing this too.
     */
    override val count: Int = 1
}
