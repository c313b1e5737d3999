/*
 * Module-internal holder pairing a guide content item with its tag identifier, where either may be
 * null.
 */
package org.belrelix.wtplant.app.data.datasources.remote.content

import org.belrelix.wtplant.app.data.datasources.model.content.ContentItem
import org.belrelix.wtplant.app.data.datasources.model.content.TagIdentifier

internal data class GuideGroupTypeContainer(
    val guide: ContentItem.Guide?,
    val guideTagIdentifier: TagIdentifier?,
)
