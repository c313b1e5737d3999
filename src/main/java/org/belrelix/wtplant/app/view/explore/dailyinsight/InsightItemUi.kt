/*
 * Defines the five kinds of block a daily insight's content list can hold; because the class is
 * sealed, a when over it can cover every kind without an else branch.
 */
package org.belrelix.wtplant.app.view.explore.dailyinsight

import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi

sealed class InsightItemUi {
    data class IntroUi(
        val text: TextUi
    ) : InsightItemUi()

    data class ArticleUi(
        val title: TextUi,
        val description: TextUi,
        val image: ImageUi
    ) : InsightItemUi()

    /**
     * Only plant blocks carry an id and an isAdded flag; the other kinds hold just text or an
     * image.
     */
    data class PlantUi(
        val plantId: String,
        val title: TextUi,
        val description: TextUi,
        val image: ImageUi,
        val isAdded: Boolean
    ) : InsightItemUi()

    data class DescriptionUi(
        val text: TextUi
    ) : InsightItemUi()

    data class ConclusionUi(
        val text: TextUi
    ) : InsightItemUi()
}
