/*
 * Module-internal holder pairing optional polymorphic content with a tag identifier that is always
 * present, unlike GuideGroupTypeContainer.
 */
package org.belrelix.wtplant.app.data.datasources.remote.content

import org.belrelix.wtplant.app.data.datasources.model.content.ContentItem
import org.belrelix.wtplant.app.data.datasources.model.content.TagIdentifier

internal data class MappingContainer(
    val dataObject: ContentItem.IPolymorphicContent?,
    val tagIdentifier: TagIdentifier,
)
