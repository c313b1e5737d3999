/*
 * Holds object info as an info URL, a reference and raw content rather than a parsed article.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model

import org.belrelix.wtplant.database.model.FilterType

data class ObjectInfoV1(
    override val id: String?,
    override val type: FilterType?,
    override val name: String?,
    override val commonNames: List<String>?,
    override val urlImage: String?,
    val urlInfo: String?,
    val ref: String?,
    val content: String?
) : ObjectInfo()
