/*
 * Holds the serializable data for an insect article, decoded with kotlinx.serialization. Its
 * nested enums use SerialName, so the JSON strings, not the Kotlin constant names, must match the
 * incoming data. The nested classes give most fields defaults, so a sub-object with missing keys
 * still decodes as empty.
 */
package org.belrelix.wtplant.app.data.model.object_info

import org.belrelix.wtplant.app.data.datasources.model.content.ContentType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only photos has a default here. Every other property must be present in the input, although the
 * nullable ones may carry JSON null.
 */
@Serializable
data class InsectArticle(
    override val photos: List<String>? = null,
    val genus: String?,
    val family: String?,
    val collection: InsectCollection?,
    val impacts: Impacts,
    val lifeStages: LifeStages,
    val distributionImageId: String?,
    val seasons: List<Season>,
    val habitat: List<Habitat>,
    val description: String?,
    val control: String?,
    val prevention: String?,
    val explore: ExploreContent,
    val resistantPlants: ResistantPlants,
) : Article() {
    @Serializable
    data class ResistantPlants(
        val text: String? = null,
        val relativeObjects: List<ResistantRelativeObject> = emptyList(),
    )

    /**
     * Refers to another object by its type and id instead of embedding it.
     */
    @Serializable
    data class ResistantRelativeObject(
        val type: ObjectType,
        val id: String,
    )

    @Serializable
    data class ExploreContent(
        val description: String? = null,
        val content: List<ExploreContentItem> = emptyList(),
    )

    /**
     * type is nullable, so an item can carry only an id.
     */
    @Serializable
    data class ExploreContentItem(
        val type: ContentType?,
        val id: String,
    )

    /**
     * Each wire value is a display label containing spaces and ampersands, and it must match
     * exactly.
     */
    @Serializable
    enum class InsectCollection {
        // Coleoptera
        @SerialName("Beetles") BEETlES,

        // Diptera
        @SerialName("Flies") FLIES,

        // Lepidoptera
        @SerialName("Butterflies & moths") BUTTERFLIES_AND_MOTHS,

        // Orthoptera
        @SerialName("Grasshoppers & Crickets") GRASSHOPPERS_AND_CRICKETS,

        // Thysanoptera
        @SerialName("Thrips") THRIPS,

        // Arachnida
        @SerialName("Spiders & Mites") SPIDERS_AND_MITES,

        // Hemiptera
        @SerialName("True bugs") TRUE_BUGS,
    }

    /**
     * Each category defaults to an empty ImpactEntry, so an impacts object that lacks, for
     * example, "insects" still decodes.
     */
    @Serializable
    data class Impacts(
        val humans: ImpactEntry = ImpactEntry(),
        val animals: ImpactEntry = ImpactEntry(),
        val plants: ImpactEntry = ImpactEntry(),
        val insects: ImpactEntry = ImpactEntry(),
    )

    @Serializable
    data class ImpactEntry(
        val description: String? = null,
        val tags: List<ImpactTag> = emptyList(),
    )

    @Serializable
    enum class ImpactTag {
        /**
         * With default Json settings, any tag string not listed here fails the whole decode.
         */
        @SerialName("Allergy-inducing") ALLERGY_INDUCING,

        @SerialName("Toxic") TOXIC,

        @SerialName("Safe") SAFE,

        @SerialName("Defensive") DEFENSIVE,

        @SerialName("Non-defencive") NON_DEFENCIVE,

        @SerialName("Herbivore") HERBIVORE,

        @SerialName("Pollinator") POLLINATOR,

        @SerialName("Parasitoid") PARASITOID,

        @SerialName("Predator") PREDATOR
    }

    @Serializable
    data class LifeStages(
        val stages: List<LifeStage> = emptyList(),
    )

    /**
     * sizeRange is read from the snake_case key size_range. No list length is enforced, so a range
     * could hold zero, one or more numbers.
     */
    @Serializable
    data class LifeStage(
        val tag: LifeStageTag,
        val image: String?,
        @SerialName("size_range") val sizeRange: List<Float>,
    )

    @Serializable
    enum class LifeStageTag {
        /**
         * The lowercase wire names map to these constants; "larva" decodes to LAVRA.
         */
        @SerialName("eggs") EGGS,

        @SerialName("larva") LAVRA,

        @SerialName("pupa") PUPA,

        @SerialName("adult") ADULT,

        @SerialName("nymph") NYMPH
    }

    @Serializable
    enum class Season {
        /**
         * The declaration order is not calendar order, so ordinals do not sort seasons
         * chronologically.
         */
        @SerialName("winter") WINTER,
        @SerialName("summer") SUMMER,
        @SerialName("spring") SPRING,
        @SerialName("fall") FALL,
    }

    @Serializable
    enum class Habitat {
        /**
         * Wire values are lowercase phrases with spaces, such as "cool and damp places".
         */
        @SerialName("cool and damp places") COOL_AND_DAMP_PLACES,

        @SerialName("houses") HOUSES,

        @SerialName("forests") FORESTS,

        @SerialName("fields") FIELDS,

        @SerialName("parks") PARKS,

        @SerialName("urban areas") URBAN_AREAS,

        @SerialName("agricultural areas") AGRICULTURAL_AREAS,

        @SerialName("coastal areas") COASTAL_AREAS,
    }
}
