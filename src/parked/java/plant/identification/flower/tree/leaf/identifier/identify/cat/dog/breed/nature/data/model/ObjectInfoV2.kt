/*
 * Extends ObjectInfo with a second reference string and an optional Article, and fills the five
 * inherited properties through constructor overrides.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model

import org.belrelix.wtplant.database.model.FilterType

data class ObjectInfoV2(
    override val id: String?,
    override val type: FilterType?,
    override val name: String?,
    override val commonNames: List<String>?,
    override val urlImage: String?,
    val ref2:String?,
    val article: Article?
) : ObjectInfo()
