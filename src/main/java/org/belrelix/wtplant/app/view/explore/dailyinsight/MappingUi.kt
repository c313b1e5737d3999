/*
 * Converts a DailyInsightContent into its UI model and builds the ordered row list that
 * InsightContentAdapter displays. The favoritePlants list of ids is passed down so that each plant
 * row knows whether it is already added.
 */
package org.belrelix.wtplant.app.view.explore.dailyinsight

import org.belrelix.wtplant.app.data.datasources.model.content.DailyInsightContent
import org.belrelix.wtplant.app.view.explore.model.toModelUi
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.extensions.fullCdnUrl
import org.belrelix.wtplant.app.view.util.toImageRemoteUi
import org.belrelix.wtplant.app.view.util.toTextUi

fun DailyInsightContent.toModelUi(
    isInFavorite: Boolean,
    favoritePlants: List<String>
): DailyInsightContentUi = DailyInsightContentUi(
    contentId = contentId,
    ref = ref,
    title = title.toTextUi(),
    tag = tag.toModelUi(),
    image = fullArticleImageId.fullCdnUrl().toImageRemoteUi(),
    isInFavorite = isInFavorite,
    content = toContent(favoritePlants)
)

/**
 * Rows go in the order intro, optional description, additional items, optional conclusion. For
 * example, a null mainText, two additional entries and a finalText give Intro, two items,
 * Conclusion.
 */
private fun DailyInsightContent.toContent(favoritePlants: List<String>): List<InsightItemUi> {
    val list = mutableListOf<InsightItemUi>()

    list.plusAssign(InsightItemUi.IntroUi(introductoryText.toTextUi()))
    mainText?.let { text ->
        list.plusAssign(InsightItemUi.DescriptionUi(text.toTextUi()))
    }

    if (additionalContent.isNotEmpty()) {
        list.plusAssign(
            additionalContent.map { it.toModelUi(favoritePlants) }
        )
    }
    finalText?.let { text ->
        list.plusAssign(InsightItemUi.ConclusionUi(text.toTextUi()))
    }

    return list
}

private fun DailyInsightContent.AdditionalContent.toModelUi(
    favoritePlants: List<String>
): InsightItemUi {
    // A null imageId, or a null from the URL chain, falls back to ImageUi.NoImage.
    val imageUi = imageId?.fullCdnUrl()?.toImageRemoteUi() ?: ImageUi.NoImage
    // A non-null objectId makes a plant row whose isAdded is true when favoritePlants contains
    // that id; an entry without objectId becomes an article.
    return if (objectId != null) {
        InsightItemUi.PlantUi(
            plantId = objectId,
            title = title.toTextUi(),
            description = text.toTextUi(),
            image = imageUi,
            isAdded = favoritePlants.contains(objectId)
        )
    } else {
        InsightItemUi.ArticleUi(
            title = title.toTextUi(),
            description = text.toTextUi(),
            image = imageUi
        )
    }
}
