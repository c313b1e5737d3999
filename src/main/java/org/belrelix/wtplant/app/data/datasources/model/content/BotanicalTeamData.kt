/*
 * Serializable payload of nullable date, tag identifier, image and title; because the date is
 * contextual, a Date serializer must be registered in the serializers module used to encode or
 * decode it.
 */
package org.belrelix.wtplant.app.data.datasources.model.content

import java.util.Date
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import org.belrelix.wtplant.api.response.content.TagIdentifierData

@Serializable
data class BotanicalTeamData(
    @Contextual val date: Date?,
    val tagIdentifier: TagIdentifierData?,
    val image: String?,
    val title: String?
)
