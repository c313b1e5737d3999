/*
 * Sealed set of shared card fields, so a when over its implementers can be exhaustive.
 */
package org.belrelix.wtplant.app.view.explore.model

import org.belrelix.wtplant.app.view.util.ImageUi

sealed interface ExploreContentItemUi {
    val contentId: String
    val tag: FilterTypeUi
    val image: ImageUi
    val isNew: Boolean
    val isInFavorite: Boolean
}
