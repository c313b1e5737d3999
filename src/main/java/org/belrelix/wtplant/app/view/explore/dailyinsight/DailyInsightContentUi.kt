/*
 * Bundles one daily insight for display, with its identifiers, title, tag, image, favorite flag
 * and an ordered list of content blocks.
 */
package org.belrelix.wtplant.app.view.explore.dailyinsight

import org.belrelix.wtplant.app.view.explore.model.FilterTypeUi
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi

data class DailyInsightContentUi(
    val contentId: String,
    val ref: String,
    val title: TextUi,
    val tag: FilterTypeUi,
    val image: ImageUi,
    val isInFavorite: Boolean,
    val content: List<InsightItemUi>
)
