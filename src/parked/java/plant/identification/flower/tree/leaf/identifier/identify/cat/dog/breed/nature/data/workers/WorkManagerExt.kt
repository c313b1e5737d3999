package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.workers

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest

/**
 * Returns the builder from setConstraints, so calls can keep chaining.
 */
fun OneTimeWorkRequest.Builder.setConnectedNetworkConstraints() = let {
    setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
}
