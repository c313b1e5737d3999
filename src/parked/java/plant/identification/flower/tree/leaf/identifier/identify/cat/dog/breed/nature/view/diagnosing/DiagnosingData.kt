/*
 * Holds the images shown on the diagnosing screen and whether they form a valid selection.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.diagnosing

data class DiagnosingData(
        val images: List<DiagnosingViewModel.ImageItem>,
        val isValid: Boolean,
)
