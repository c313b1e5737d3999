/*
 * Supplies five ColoredBaseArticle samples to Compose previews, one per sunlight background color,
 * while varying whether text and image are given. Every sample reuses the app_name string for
 * title and description, so only text, color and image differ between the previews. values and
 * count both come from one array, which keeps them consistent.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.common

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import org.belrelix.wtplant.app.view.objectinfo.guide.model.ColoredBaseArticle
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

private class ColoredBaseArticlePreviewParameterProvider : PreviewParameterProvider<ColoredBaseArticle> {

    /**
     * The second entry leaves imageRes at its constructor default. The third passes null
     * through toTextUi to preview an absent percent value.
     */
    private val articles = arrayOf(
        ColoredBaseArticle(
            title = R.string.app_name.toTextUi(),
            text = R.string.app_name.toTextUi(),
            description = R.string.app_name.toTextUi(),
            bgColor = R.color.sunlight_full_sun,
            imageRes = R.drawable.ic_humidity_high
        ),
        ColoredBaseArticle(
            title = R.string.app_name.toTextUi(),
            text = "Description".toTextUi(),
            description = R.string.app_name.toTextUi(),
            bgColor = R.color.sunlight_medium_light,
        ),
        ColoredBaseArticle(
            title = R.string.app_name.toTextUi(),
            text = null.toTextUi(),
            description = R.string.app_name.toTextUi(),
            bgColor = R.color.sunlight_low_light,
            imageRes = R.drawable.ic_humidity_low
        ),
        ColoredBaseArticle(
            title = R.string.app_name.toTextUi(),
            text = "Description".toTextUi(),
            description = R.string.app_name.toTextUi(),
            bgColor = R.color.sunlight_partial_shade,
            imageRes = R.drawable.ic_humidity_medium
        ),
        ColoredBaseArticle(
            title = R.string.app_name.toTextUi(),
            text = "Description".toTextUi(),
            description = R.string.app_name.toTextUi(),
            bgColor = R.color.sunlight_full_shade,
            imageRes = R.drawable.ic_humidity_high
        )
    )

    /**
     * The preview tooling walks this sequence and renders one preview per entry, five in all.
     */
    override val values: Sequence<ColoredBaseArticle> = articles.asSequence()
    /**
     * Taken from the array size rather than written as a number, so it still matches values when
     * samples are added or removed.
     */
    override val count: Int = articles.size
}
