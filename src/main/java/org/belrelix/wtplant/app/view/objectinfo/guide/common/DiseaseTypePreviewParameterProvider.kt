/*
 * Provides one DiseaseType sample for Compose previews, with a title, a text and an empty list as
 * its third argument.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.common

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import org.belrelix.wtplant.app.view.objectinfo.guide.model.DiseaseType
import org.belrelix.wtplant.app.view.util.toTextUi

private class DiseaseTypePreviewParameterProvider : PreviewParameterProvider<DiseaseType> {

    private val type = DiseaseType(
        "DiseaseType Title".toTextUi(),
        "DiseaseType Text".toTextUi(),
        emptyList()
    )

    override val values: Sequence<DiseaseType> = sequenceOf(type)
    /**
     * Written as 1 to match the single value in the sequence above.
     */
    override val count: Int = 1
}
