/*
 * Splits content items into an available list and a deleted list.
 */
package org.belrelix.wtplant.app.data.datasources.model.content

data class ContentContainer(
    val available: List<ContentItem>,
    val deleted: List<ContentItem>
)
