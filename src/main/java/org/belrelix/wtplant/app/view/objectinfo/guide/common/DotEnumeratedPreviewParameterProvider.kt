/*
 * Supplies sample DotEnumerated values to Compose previews through the PreviewParameterProvider
 * contract, so a preview that uses this provider is drawn once for each value in the sequence.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.common

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import kotlin.sequences.Sequence

import org.belrelix.wtplant.app.view.objectinfo.guide.model.DotEnumerated
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toTextUi

class DotEnumeratedPreviewParameterProvider : PreviewParameterProvider<DotEnumerated> {

    /**
     * The three samples cover a complete item, a TextUi.NoText title that makes
     * GuideUiDotEnumeratedBlockCompose put the bullet before the body text, and a long title with
     * no description to show wrapping.
     */
    override val values: Sequence<DotEnumerated> = sequenceOf(
        DotEnumerated(
            title = toTextUi("DotEnumerated Title"),
            description = toTextUi("DotEnumerated Description"),
            text = toTextUi("DotEnumerated Text")
        ),
        DotEnumerated(
            title = TextUi.NoText,
            description = toTextUi("DotEnumerated Description"),
            text = toTextUi("DotEnumerated Text")
        ),
        DotEnumerated(
            title = toTextUi("DotEnumerated Title asd asd asd asd asd asd asd asd"),
            description = TextUi.NoText,
            text = toTextUi("DotEnumerated Text ads asd asd asd asd asd asd asd asd asd ")
        )
    )

    /**
     * Kept equal to the number of entries in values.
     */
    override val count: Int = 3
}
