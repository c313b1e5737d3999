/*
 * Bundles one popular plant's display data and implements all three explore item interfaces, so
 * one value fits wherever any of them is expected.
 */
package org.belrelix.wtplant.app.view.explore.model

import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi

data class PopularPlantUi(
    override val contentId: String,
    override val tag: FilterTypeUi,
    override val image: ImageUi,
    override val isNew: Boolean,
    override val isInFavorite: Boolean,
    val title: TextUi,
    val tags: TagsUi,
): ExploreItemUi, ExploreContentItemUi, ExploreMoreItemUi
