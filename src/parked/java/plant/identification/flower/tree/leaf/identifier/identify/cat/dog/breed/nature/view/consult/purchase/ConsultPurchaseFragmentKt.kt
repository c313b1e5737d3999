/*
 * Maps a billing sku to the string resource for its purchase-button title. Only the two
 * consultation skus are known, and any other value throws IllegalArgumentException.
 */
@file:JvmName("ConsultPurchaseFragmentKt")

package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.consult.purchase

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.SkuData

internal fun SkuData.getPurchaseTitleResId(): Int {
    return when (sku) {
        "consultation_1" -> R.string.consultation_one
        "consultation_3" -> R.string.consultation_three
        else -> throw IllegalArgumentException("Unknown sku")
    }
}
