/*
 * Serializable item of nullable fields that implements IApiRef, resolving its reference from ref2
 * first and then ref.
 */
package org.belrelix.wtplant.api.response

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import org.belrelix.wtplant.api.model.GuideTypeData

@Serializable
data class WikiRefItemResponse(
    val type: String?,
    val id: String?,
    val name: String?,
    val cname: String?,
    val commonNames: List<String?>?,
    @Contextual
    val tags: List<TagData?>?,
    val guide: GuideTypeData?,
    val image: String?,
    val ref: String?,
    val ref2: String?,
) : IApiRef {

    /**
     * Throws when both ref2 and ref are null; with ref2 = null and ref = "a" it returns "a".
     */
    override fun ref(): String {
        return ref2 ?: ref ?: throw Exception("WikiRefItemResponse id = $id  ref is empty")
    }

    /**
     * Same lookup order as ref(), but yields null instead of throwing.
     */
    fun safeRef(): String? {
        return ref2 ?: ref
    }
}
