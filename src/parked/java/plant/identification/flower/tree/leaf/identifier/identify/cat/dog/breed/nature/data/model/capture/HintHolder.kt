/*
 * Builds the hint list once, on first access to HintHolder, following the remote cruOrder sequence
 * when its length equals the number of Hint constants. A length mismatch or any unmatched order
 * value gives declaration order instead.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.capture

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.FirebaseRemoteConfigManager

object HintHolder {

    /**
     * Later remote config changes do not reorder this list, since it is computed only at object
     * initialization.
     */
    val hints: ArrayList<Hint> =
        FirebaseRemoteConfigManager.cruOrder.let { cruOrder ->
            if (cruOrder.size == Hint.values().size) {
                val values = arrayListOf<Hint>()
                for (order in cruOrder) {
                    // For example, cruOrder [1,2,3,4] gives AUTO, PLANT, CAT, DOG.
                    val hint = Hint.values().firstOrNull { it.remoteOrder == order }
                    if (hint != null) {
                        values.add(hint)
                    } else {
                        // unknown remote order: fall back to the default order
                        values.clear()
                        values.addAll(Hint.values())
                        break
                    }
                }
                return@let values
            }
            // Fallback is declaration order: PLANT, CAT, DOG, AUTO.
            return@let Hint.values().toCollection(arrayListOf())
        }
}
