/*
 * Holds one useful tip's id, filter tag, image, new and favorite flags and title, and can stand in
 * as any of three explore item types.
 */
package org.belrelix.wtplant.app.view.explore.model

import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi

data class UsefulTipUi(
    override val contentId: String,
    override val tag: FilterTypeUi,
    override val image: ImageUi,
    override val isNew: Boolean,
    override val isInFavorite: Boolean,
    val title: TextUi,
): ExploreItemUi, ExploreContentItemUi, ExploreMoreItemUi
