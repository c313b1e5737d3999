/*
 * Wraps a UsefulTip as polymorphic content. contentType defaults to USEFUL_TIP when the input
 * omits it, and lang is decoded with a serializer looked up contextually in the serializers
 * module.
 */
package org.belrelix.wtplant.api.response.content

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import org.belrelix.wtplant.api.model.LangData

@Serializable
data class UsefulTipContentData(
    override val contentType: ContentTypeData? = ContentTypeData.USEFUL_TIP,
    override val contentId: String?,
    @Contextual
    override val lang: LangData?,
    override val ref: String?,
    override val deleted: Boolean?,
    override val data: UsefulTip?
) : IPolymorphicContentData()
