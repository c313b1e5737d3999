/*
 * Maps a SkuData's sku to the consultations it grants: "consultation_1" gives 1, "consultation_3"
 * gives 3, and any other sku throws IllegalArgumentException.
 */
@file:JvmName("ConsultPurchaseManagerKt")

package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.SkuData

internal val SkuData.consultCount: Int
    get() = when(sku) {
        "consultation_1" -> 1
        "consultation_3" -> 3
        else -> throw IllegalArgumentException("Unknown sku")
    }
