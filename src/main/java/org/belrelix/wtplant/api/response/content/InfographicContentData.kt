/*
 * Models an infographic content item for kotlinx.serialization, filling the
 * IPolymorphicContentData fields with an Infographic payload.
 */
package org.belrelix.wtplant.api.response.content

import org.belrelix.wtplant.api.model.LangData
import kotlinx.serialization.Contextual
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * EncodeDefault is experimental, hence the opt-in; the Contextual lang needs a LangData serializer
 * registered in the serializers module in use.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class InfographicContentData(
    // Written only when it differs from the default type
    @EncodeDefault(EncodeDefault.Mode.NEVER) override val contentType: ContentTypeData? = ContentTypeData.INFOGRAPHIC,
    override val contentId: String?,
    @Contextual override val lang: LangData?,
    override val ref: String?,
    override val deleted: Boolean?,
    override val data: Infographic?
) : IPolymorphicContentData()
