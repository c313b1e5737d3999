/*
 * Sealed type for explore feed items, each carrying a content id.
 */
package org.belrelix.wtplant.app.view.explore.model

sealed interface ExploreItemUi {
    val contentId: String
}
