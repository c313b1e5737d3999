/*
 * Models a popular plant entry for kotlinx.serialization, adding a tag, image, title and
 * characteristic tags to the dated fields shared through ContentCommonData.
 */
package org.belrelix.wtplant.api.response.content

import org.belrelix.wtplant.api.response.TagData
import java.util.Date
import kotlinx.serialization.Serializable
import kotlinx.serialization.Contextual

@Serializable
data class PopularPlant(
    @Contextual override val date: Date?,
    @Contextual val tagIdentifier: TagIdentifierData?,
    val image: String?,
    val title: String?,
    @Contextual val characteristicsTypeIdentifiers: List<TagData?>
): ContentCommonData()
