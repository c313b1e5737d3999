/*
 * Wraps a single ContentItemWithBookmarkPreview as one explore-more entry.
 */
package org.belrelix.wtplant.app.data.datasources.model.content

data class ExploreMorePreview(
    val contentItem: ContentItemWithBookmarkPreview
)
