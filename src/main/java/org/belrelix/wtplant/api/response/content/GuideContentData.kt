/*
 * Serializable guide content record that fills the shared polymorphic content fields with a Guide
 * payload.
 */
package org.belrelix.wtplant.api.response.content

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import org.belrelix.wtplant.api.model.LangData

/**
 * contentType defaults to GUIDE only when the input omits it; lang needs a contextual serializer
 * registered at runtime.
 */
@Serializable
data class GuideContentData(
    override val contentType: ContentTypeData? = ContentTypeData.GUIDE,
    override val contentId: String?,
    @Contextual
    override val lang: LangData?,
    override val ref: String?,
    override val deleted: Boolean,
    override val data: Guide?,
) : IPolymorphicContentData()
