/*
 * Provides one PestType preview sample built from literal strings. The text fields are wrapped by
 * toTextUi, the image by toImageUi, and contentId is passed as a plain string.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.common

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence
import org.belrelix.wtplant.app.view.objectinfo.guide.model.PestType
import org.belrelix.wtplant.app.view.util.toImageUi
import org.belrelix.wtplant.app.view.util.toTextUi

private class PestTypePreviewParameterProvider : PreviewParameterProvider<PestType> {

    override val values: Sequence<PestType> = sequenceOf(
        PestType(
            title = "PestType Title".toTextUi(),
            description = "PestType Description".toTextUi(),
            text = "PestType Text".toTextUi(),
            image = "PestType Text".toImageUi(),
            contentId = "PestType objectId"
        )
    )

    /**
     * Hard-coded to the one element in values. Adding samples without raising it leaves the count
     * and the sequence out of step.
     */
    override val count: Int = 1
}
