/*
 * Serializable envelope that pairs a BotanicalTeamData payload with its content type, id,
 * reference and deleted flag; contentType is its only non-nullable property.
 */
package org.belrelix.wtplant.app.data.datasources.model.content

import org.belrelix.wtplant.api.response.content.ContentTypeData
import kotlinx.serialization.Serializable

@Serializable
data class BotanicalTeamResponse(
    val contentType: ContentTypeData,
    val contentId: String?,
    val ref: String?,
    val data: BotanicalTeamData?,
    val deleted: Boolean?,
)
