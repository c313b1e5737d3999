/*
 * Holds plant details and one PlantArticle as nullable fields, exposing ref2 through the shared
 * ref() accessor.
 */
package org.belrelix.wtplant.app.data.model

import org.belrelix.wtplant.database.model.FilterType

data class ObjectInfoV2(
    override val id: String?,
    override val type: FilterType?,
    override val botanicalName: String?,
    override val commonNames: List<String?>?,
    override val urlImage: String?,
    override val genus: String?,
    val ref2: String?,
    val article: PlantArticle?,
) : ObjectInfo() {

    /**
     * Throws NullPointerException when ref2 is null.
     */
    override fun ref(): String = ref2!!
}
