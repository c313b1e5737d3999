/*
 * Lists the fields that every object-info variant exposes, each of them nullable.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model

import org.belrelix.wtplant.database.model.FilterType

sealed class ObjectInfo {

    abstract val id: String?

    abstract val type: FilterType?

    abstract val name: String?

    abstract val commonNames: List<String>?

    abstract val urlImage: String?

}
