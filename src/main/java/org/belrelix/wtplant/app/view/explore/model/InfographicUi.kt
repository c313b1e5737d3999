/*
 * Explore card like the other content types but with no title, holding only the shared content
 * fields.
 */
package org.belrelix.wtplant.app.view.explore.model

import org.belrelix.wtplant.app.view.util.ImageUi

data class InfographicUi(
    override val contentId: String,
    override val tag: FilterTypeUi,
    override val image: ImageUi,
    override val isNew: Boolean,
    override val isInFavorite: Boolean,
) : ExploreItemUi, ExploreContentItemUi, ExploreMoreItemUi
