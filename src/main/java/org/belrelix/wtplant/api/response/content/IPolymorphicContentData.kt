/*
 * Declares the nullable fields every content variant exposes, and routes its serialization through
 * PolymorphicContentDataSerializer instead of generated code.
 */
package org.belrelix.wtplant.api.response.content

import kotlinx.serialization.Serializable
import org.belrelix.wtplant.api.model.LangData
import org.belrelix.wtplant.api.serializer.PolymorphicContentDataSerializer

@Serializable(with = PolymorphicContentDataSerializer::class)
sealed class IPolymorphicContentData {
    abstract val ref: String?
    abstract val contentId: String?
    abstract val lang: LangData?
    abstract val contentType: ContentTypeData?
    abstract val data: ContentCommonData?
    abstract val deleted: Boolean?
}
