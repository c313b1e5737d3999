package org.belrelix.wtplant.app.view.objectinfo.guide.common

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import org.belrelix.wtplant.app.view.objectinfo.guide.model.ColoredBaseArticle
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * Preview samples for ColoredBaseArticle, one per sunlight color resource. They vary the percent
 * text (string resource, literal, null) and whether a sub-value icon is given.
 */
private class ColoredBaseArticlePreviewParameterProvider : PreviewParameterProvider<ColoredBaseArticle> {

    /**
     * The second entry leaves iconSubValueRes at its constructor default. The third passes null
     * through toTextUi to preview an absent percent value.
     */
    private val articles = arrayOf(
        ColoredBaseArticle(
            plantName = R.string.app_name.toTextUi(),
            percentValue = R.string.app_name.toTextUi(),
            description = R.string.app_name.toTextUi(),
            colorRes = R.color.sunlight_full_sun,
            iconSubValueRes = R.drawable.ic_humidity_high
        ),
        ColoredBaseArticle(
            plantName = R.string.app_name.toTextUi(),
            percentValue = "Description".toTextUi(),
            description = R.string.app_name.toTextUi(),
            colorRes = R.color.sunlight_medium_light,
        ),
        ColoredBaseArticle(
            plantName = R.string.app_name.toTextUi(),
            percentValue = null.toTextUi(),
            description = R.string.app_name.toTextUi(),
            colorRes = R.color.sunlight_low_light,
            iconSubValueRes = R.drawable.ic_humidity_low
        ),
        ColoredBaseArticle(
            plantName = R.string.app_name.toTextUi(),
            percentValue = "Description".toTextUi(),
            description = R.string.app_name.toTextUi(),
            colorRes = R.color.sunlight_partial_shade,
            iconSubValueRes = R.drawable.ic_humidity_medium
        ),
        ColoredBaseArticle(
            plantName = R.string.app_name.toTextUi(),
            percentValue = "Description".toTextUi(),
            description = R.string.app_name.toTextUi(),
            colorRes = R.color.sunlight_full_shade,
            iconSubValueRes = R.drawable.ic_humidity_high
        )
    )

    override val values: Sequence<ColoredBaseArticle> = articles.asSequence()
    /**
     * Derived from the array so the count matches values.
     */
    override val count: Int = articles.size
}
