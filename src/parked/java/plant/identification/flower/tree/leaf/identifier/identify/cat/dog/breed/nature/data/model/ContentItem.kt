/*
 * Holds one content entry whose header and text may each be absent.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model

data class ContentItem(
    val header: String?,
    val text: String?
)
