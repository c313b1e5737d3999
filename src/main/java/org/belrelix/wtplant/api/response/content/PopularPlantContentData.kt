/*
 * Serializable content record carrying a PopularPlant payload through the members it overrides
 * from IPolymorphicContentData.
 */
package org.belrelix.wtplant.api.response.content

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import org.belrelix.wtplant.api.model.LangData

/**
 * Decoding input without contentType yields POPULAR_PLANT; lang needs a serializer registered
 * contextually.
 */
@Serializable
data class PopularPlantContentData(
    override val contentType: ContentTypeData? = ContentTypeData.POPULAR_PLANT,
    override val contentId: String?,
    @Contextual override val lang: LangData?,
    override val ref: String?,
    override val deleted: Boolean?,
    override val data: PopularPlant?
) : IPolymorphicContentData()
