/*
 * Wraps a DailyInsight payload in content metadata (type, id, language, ref, deleted flag) to fill
 * the IPolymorphicContentData shape for daily insights.
 */
package org.belrelix.wtplant.api.response.content

import org.belrelix.wtplant.api.model.LangData

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class DailyInsightContentData(
    override val contentType: ContentTypeData? = ContentTypeData.DAILY_INSIGHT,
    override val contentId: String?,
    @Contextual override val lang: LangData?,
    override val ref: String?,
    override val deleted: Boolean?,
    override val data: DailyInsight?
) : IPolymorphicContentData()
