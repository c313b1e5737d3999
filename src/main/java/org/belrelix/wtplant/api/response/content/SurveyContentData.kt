/*
 * Holds a survey content item for kotlinx.serialization, filling the IPolymorphicContentData
 * fields with a Survey payload.
 */
package org.belrelix.wtplant.api.response.content

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.belrelix.wtplant.api.model.LangData

@Serializable
data class SurveyContentData(
    @SerialName("contentType")
    override val contentType: ContentTypeData? = ContentTypeData.SURVEY,

    override val contentId: String?,

    @Contextual
    override val lang: LangData?,

    override val ref: String?,

    override val deleted: Boolean?,

    override val data: Survey?
) : IPolymorphicContentData()
