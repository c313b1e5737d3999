/*
 * Holds one record's plant details as nullable fields, plus optional header-and-text content
 * sections, behind the shared ObjectInfo members.
 */
package org.belrelix.wtplant.app.data.model

import org.belrelix.wtplant.database.model.FilterType

data class ObjectInfoV1(
    override val id: String?,
    override val type: FilterType?,
    override val botanicalName: String?,
    override val commonNames: List<String?>?,
    override val urlImage: String?,
    override val genus: String? = null,
    val urlInfo: String?,
    val ref: String?,
    val content: List<ContentItem>?,
) : ObjectInfo() {

    /**
     * Throws NullPointerException when ref is null, so ref() suits only records whose ref is set.
     */
    override fun ref(): String = ref!!

    data class ContentItem(
        val header: String?,
        val text: String?,
    )
}
