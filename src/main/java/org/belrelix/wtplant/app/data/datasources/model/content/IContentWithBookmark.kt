/*
 * Sealed shape for content plus bookmark flag; implementers must live in this package and module.
 */
package org.belrelix.wtplant.app.data.datasources.model.content

sealed interface IContentWithBookmark {
    val contentItem: ContentItem
    val inBookmark: Boolean
}
