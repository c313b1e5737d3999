/*
 * Gives previews one PestDiseaseHeaderUi with an empty list, so it shows the header with no
 * entries. The class is private, so only this file can refer to it.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.common

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence
import org.belrelix.wtplant.app.view.objectinfo.guide.model.PestDiseaseHeaderUi

private class PestDiseaseHeaderUiPreviewParameterProvider : PreviewParameterProvider<PestDiseaseHeaderUi> {

    override val values: Sequence<PestDiseaseHeaderUi> = sequenceOf(
        PestDiseaseHeaderUi(list = listOf())
    )

    override val count: Int = 1
}
