package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model

/**
 * All the available data pieces about an article.
 */
data class AnimalArticle(
    override val photos: List<String>?,
    val care: Description?,
    val character: Description?,
    val description: Description?,
    val height: GenderIntervals?,
    val weight: GenderIntervals?,
    val lifespan: IntervalContainer?
) : Article()
