/*
 * Provides one DiseaseType.Disease sample for Compose previews, built from plain strings converted
 * to TextUi and ImageUi plus an object id string.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.common

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import org.belrelix.wtplant.app.view.objectinfo.guide.model.DiseaseType
import org.belrelix.wtplant.app.view.util.toImageUi
import org.belrelix.wtplant.app.view.util.toTextUi

private class DiseasePreviewParameterProvider : PreviewParameterProvider<DiseaseType.Disease> {

    private val disease = DiseaseType.Disease(
        "DiseaseType Description".toTextUi(),
        "DiseaseType Text".toImageUi(),
        "DiseaseType objectId"
    )

    override val values: Sequence<DiseaseType.Disease> = sequenceOf(disease)
    /**
     * Fixed at 1 to match the single-element sequence above; it has to change if more samples are
     * added.
     */
    override val count: Int = 1
}
