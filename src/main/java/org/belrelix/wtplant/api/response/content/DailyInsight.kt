/*
 * Describes the payload of one daily insight: its date, tag, image and title, all of them
 * nullable.
 */
package org.belrelix.wtplant.api.response.content

import java.util.Date

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class DailyInsight(
    @Contextual override val date: Date?,
    @Contextual val tagIdentifier: TagIdentifierData?,
    val image: String?,
    val title: String?
) : ContentCommonData()
