/*
 * Serializable tip entry holding a date, tag, image and title, all nullable.
 */
package org.belrelix.wtplant.api.response.content

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * date and tagIdentifier need contextual serializers supplied at runtime.
 */
@Serializable
data class UsefulTip(
    @Contextual
    override val date: Date?,
    @Contextual
    val tagIdentifier: TagIdentifierData?,
    val image: String?,
    val title: String?
) : ContentCommonData()
