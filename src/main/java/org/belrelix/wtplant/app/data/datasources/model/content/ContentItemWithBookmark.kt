/*
 * Pairs one content item with its bookmark flag, implementing IContentWithBookmark.
 */
package org.belrelix.wtplant.app.data.datasources.model.content

data class ContentItemWithBookmark(
    override val contentItem: ContentItem,
    override val inBookmark: Boolean
) : IContentWithBookmark
