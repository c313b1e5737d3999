/*
 * Holds a plant care article: photos, topic descriptions, disease and pest lists, and temperature
 * and height intervals.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model

/**
 * Only photos overrides a property of Article. Every other field is declared here and is nullable.
 */
data class PlantArticle(
    override val photos: List<String>?,
    val description: Article.Description?,
    val diseasesDesc: Article.DescriptionList?,
    val pestsDesc: Article.DescriptionList?,
    val soilDesc: Article.Description?,
    val temperatureDesc: Article.Description?,
    val waterDesc: Article.Description?,
    val sunlightDesc: Article.Description?,
    val temperature: Article.IntervalContainer?,
    val height: Article.IntervalContainer?,
    val sunlight: String?,
    val waterPeriod: String?
) : Article()
