/*
 * Holds one search hit, decodable by kotlinx.serialization and passable between Android components
 * as Parcelable or Java Serializable.
 */
package org.belrelix.wtplant.api.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import org.belrelix.wtplant.api.model.GuideTypeData

@Serializable
@Parcelize
data class SearchResponse(
    val id: String,
    val name: String,
    val cname: String?,
    val commonName: String?,
    val commonNames: List<String?>?,
    @Contextual
    val tags: List<TagData?>?,
    val guide: GuideTypeData?,
    val image: String?,
    val ref: String?,
    val ref2: String?
) : IApiRef, Parcelable, java.io.Serializable {
    /**
     * Prefers ref2 over ref; with both null it throws rather than return a value.
     */
    override fun ref(): String = ref2 ?: ref ?: throw Exception("SearchResponse id = ${this.id}  ref is empty")
}
