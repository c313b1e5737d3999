package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model

/**
 * All the available data pieces about an article.
 *
 * If a property's type is nullable then its value could be null
 * for the articles which do not provide this data.
 */
sealed class Article {
    abstract val photos: List<String>?

    data class Description(val text: String?)

    data class DescriptionWithTitle(val title: String?, val text: String?)

    data class DescriptionList(val items: List<DescriptionWithTitle>?)

    /**
     * Nothing here enforces from <= to; both bounds are kept exactly as given.
     */
    data class Interval(val from: Float, val to: Float)

    data class IntervalContainer(val interval: Interval?)

    /**
     * Either gender may be null, but toArray() throws unless both are present.
     */
    data class GenderIntervals(val female: IntervalContainer?, val male: IntervalContainer?)
}
