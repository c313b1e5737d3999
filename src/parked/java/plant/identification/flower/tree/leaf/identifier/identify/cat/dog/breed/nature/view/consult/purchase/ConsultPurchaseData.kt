/*
 * Holds a consultation purchase as a count and an optional sku, and converts it to and from JSON
 * through the shared adapter holder. A null string reads back as null instead of reaching the
 * adapter.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.consult.purchase

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.MoshiHolder

data class ConsultPurchaseData(
    val count: Int,
    val sku: String?
) {
    companion object {
        fun fromJson(value: String?): ConsultPurchaseData? {
            return value?.let {
                MoshiHolder.INSTANCE.adapter(ConsultPurchaseData::class.java).fromJson(value)
            }
        }

        fun toJson(value: ConsultPurchaseData): String {
            return MoshiHolder.INSTANCE.adapter(ConsultPurchaseData::class.java).toJson(value)
        }
    }
}
