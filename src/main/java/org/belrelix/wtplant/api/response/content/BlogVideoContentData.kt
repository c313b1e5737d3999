/*
 * Wraps a BlogVideo payload with its content id, language, ref and deleted flag, and sets the
 * content type to BLOG_VIDEO by default.
 */
package org.belrelix.wtplant.api.response.content

import kotlinx.serialization.Contextual
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable
import org.belrelix.wtplant.api.model.LangData

/**
 * Because contentType is never written, input that has no contentType decodes with the BLOG_VIDEO
 * default.
 */
@Serializable
data class BlogVideoContentData(
    // The default type is left out of the encoded form
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    override val contentType: ContentTypeData? = ContentTypeData.BLOG_VIDEO,
    override val contentId: String?,
    @Contextual
    override val lang: LangData?,
    override val ref: String?,
    override val deleted: Boolean?,
    override val data: BlogVideo?
) : IPolymorphicContentData()
