/*
 * Bundles one string resource ID with a yes and a no drawable ID.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.tips

data class TipsData(
    val titleResId: Int,
    val yesDrawableResId: Int,
    val noDrawableResId: Int
)
