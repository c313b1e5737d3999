/*
 * Serializable content entry of an unrecognised kind, carrying the shared polymorphic content
 * fields with an empty payload.
 */
package org.belrelix.wtplant.api.response.content

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import org.belrelix.wtplant.api.model.LangData

/**
 * contentType falls back to UNKNOWN when the input omits it, and lang needs a contextual
 * serializer supplied at runtime.
 */
@Serializable
data class UnknownContentData(
    override val contentType: ContentTypeData? = ContentTypeData.UNKNOWN,
    override val contentId: String?,
    @Contextual
    override val lang: LangData?,
    override val ref: String?,
    override val deleted: Boolean?,
    override val data: EmptyContent?
) : IPolymorphicContentData()
