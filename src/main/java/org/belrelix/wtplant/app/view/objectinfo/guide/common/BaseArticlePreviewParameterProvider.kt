/*
 * Supplies fixed BaseArticle samples to Compose previews through PreviewParameterProvider, so each
 * sample gets its own rendered preview. The preview tooling reads values and count, and both come
 * from the same array, so adding or removing a sample keeps them in step.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.common

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import org.belrelix.wtplant.app.view.objectinfo.guide.model.BaseArticle
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

private class BaseArticlePreviewParameterProvider : PreviewParameterProvider<BaseArticle> {

    /**
     * Shared empty TextUi, used as the text of the second sample and as the title of the fourth.
     */
    private val text = TextUi.NoText

    /**
     * Cases in order: everything present, no text, no image, and neither title nor image.
     */
    private val articles = arrayOf(
        BaseArticle(
            title = "Base Article title".toTextUi(),
            text = "Base Article text text text text".toTextUi(),
            imageRes = R.drawable.ic_repotting_important
        ),
        BaseArticle(
            title = "Base Article title".toTextUi(),
            text = text,
            imageRes = R.drawable.ic_repotting_important
        ),
        BaseArticle(
            title = "Base Article title".toTextUi(),
            text = "Base Article text text text text".toTextUi(),
            imageRes = null
        ),
        BaseArticle(
            title = text,
            text = "Base Article text text text text".toTextUi(),
            imageRes = null
        )
    )

    override val values: Sequence<BaseArticle> = articles.asSequence()
    override val count: Int = articles.size
}
