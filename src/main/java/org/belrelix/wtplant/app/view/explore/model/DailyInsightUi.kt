/*
 * Same fields as BotanicalTeamUi but a separate type, so a when over the sealed content interface
 * can tell them apart.
 */
package org.belrelix.wtplant.app.view.explore.model

import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi

data class DailyInsightUi(
    override val contentId: String,
    override val tag: FilterTypeUi,
    override val image: ImageUi,
    override val isNew: Boolean,
    override val isInFavorite: Boolean,
    val title: TextUi,
) : ExploreItemUi, ExploreContentItemUi, ExploreMoreItemUi
