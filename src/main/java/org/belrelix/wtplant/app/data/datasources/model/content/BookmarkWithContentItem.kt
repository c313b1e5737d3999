/*
 * Pairs a content item with whether it is bookmarked, fulfilling IContentWithBookmark.
 */
package org.belrelix.wtplant.app.data.datasources.model.content

data class BookmarkWithContentItem(
    override val contentItem: ContentItem,
    override val inBookmark: Boolean
) : IContentWithBookmark
