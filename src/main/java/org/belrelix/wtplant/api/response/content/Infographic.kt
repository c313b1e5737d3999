/*
 * Serializable infographic record that adds a date, a tag and cell and full image ids to the
 * shared content fields.
 */
package org.belrelix.wtplant.api.response.content

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * date and tagIdentifier serialize only if the serializers module registers contextual serializers
 * for Date and TagIdentifierData.
 */
@Serializable
data class Infographic(
    @Contextual
    override val date: Date?,
    @Contextual
    val tagIdentifier: TagIdentifierData?,
    val cellImageId: String?,
    val fullImageId: String?,
) : ContentCommonData()
