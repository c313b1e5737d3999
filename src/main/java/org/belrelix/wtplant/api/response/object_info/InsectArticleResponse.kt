/*
 * Models the JSON body of an insect article for kotlinx.serialization. The outer class takes the
 * top-level fields, and nested classes and enums take the impacts, life stages, resistant plants
 * and explore content. Each nested object or list is decoded into its nested type, and each enum
 * maps fixed JSON strings to constants through @SerialName. The keys life_stages and
 * resistant_plants use snake_case names, while the other keys match the Kotlin names.
 */
package org.belrelix.wtplant.api.response.object_info

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.belrelix.wtplant.api.response.ObjectTypeData
import org.belrelix.wtplant.api.response.content.ContentTypeData

/**
 * No constructor parameter has a default, so with default Json settings every key must be present,
 * though a nullable one may be null. seasonsIds and habitatIds decode to enum constants, not id
 * strings.
 */
@Serializable
data class InsectArticleResponse(
    val genus: String?,
    val family: String?,
    val collectionId: InsectCollectionData?,
    val impacts: ImpactsResponse?,
    @SerialName("life_stages")
    val lifeStages: LifeStagesResponse?,
    val distributionImageId: String?,
    val seasonsIds: List<SeasonData>?,
    val habitatIds: List<HabitatData>?,
    val description: String?,
    val control: String?,
    val prevention: String?,
    val explore: ExploreResponse?,
    @SerialName("resistant_plants")
    val resistantPlants: ResistantPlantsResponse?
): ArticleResponse() {

    @Serializable
    data class LifeStagesResponse(
        val stages: List<LifeStageResponse>?
    )

    /**
     * tagId and sizeRange are non-null, so an entry with a null value there fails to decode, even
     * though the enclosing stages list may itself be null.
     */
    @Serializable
    data class LifeStageResponse(
        val tagId: SizeStageTagData,
        val image: String?,
        @SerialName("size_range")
        val sizeRange: List<Float>
    )

    @Serializable
    enum class ImpactTag {
        @SerialName("Allergy-inducing")
        ALLERGY_INDUCING,
        @SerialName("Toxic")
        TOXIC,
        @SerialName("Safe")
        SAFE,
        @SerialName("Defensive")
        DEFENSIVE,
        @SerialName("Non-defencive")
        NON_DEFENCIVE,
        @SerialName("Herbivore")
        HERBIVORE,
        @SerialName("Pollinator")
        POLLINATOR,
        @SerialName("Parasitoid")
        PARASITOID,
        @SerialName("Predator")
        PREDATOR
    }

    @Serializable
    enum class SeasonData {
        @SerialName("winter")
        WINTER,
        @SerialName("summer")
        SUMMER,
        @SerialName("spring")
        SPRING,
        @SerialName("fall")
        FALL
    }

    @Serializable
    enum class SizeStageTagData {
        @SerialName("eggs")
        EGGS,
        @SerialName("larva")
        LAVRA,
        @SerialName("pupa")
        PUPA,
        @SerialName("adult")
        ADULT,
        @SerialName("nymph")
        NYMPH
    }

    /**
     * These strings mix capitalisation and include "&", so they must arrive exactly as written:
     * "Butterflies & moths" maps to BUTTERFLIES_AND_MOTHS.
     */
    @Serializable
    enum class InsectCollectionData {
        @SerialName("Beetles")
        BEETlES,
        @SerialName("Flies")
        FLIES,
        @SerialName("Butterflies & moths")
        BUTTERFLIES_AND_MOTHS,
        @SerialName("Grasshoppers & Crickets")
        GRASSHOPPERS_AND_CRICKETS,
        @SerialName("Thrips")
        THRIPS,
        @SerialName("Spiders & Mites")
        SPIDERS_AND_MITES,
        @SerialName("True bugs")
        TRUE_BUGS
    }

    @Serializable
    enum class HabitatData {
        @SerialName("cool and damp places")
        COOL_AND_DAMP_PLACES,
        @SerialName("houses")
        HOUSES,
        @SerialName("forests")
        FORESTS,
        @SerialName("fields")
        FIELDS,
        @SerialName("parks")
        PARKS,
        @SerialName("urban areas")
        URBAN_AREAS,
        @SerialName("agricultural areas")
        AGRICULTURAL_AREAS,
        @SerialName("coastal areas")
        COASTAL_AREAS
    }

    @Serializable
    data class ResistantPlantsResponse(
        val text: String?,
        @SerialName("relative_objects")
        val relativeObjects: List<ResistantRelativeObjectResponse>?
    )

    /**
     * id is required while type is nullable, so an entry can carry an id with no ObjectTypeData.
     */
    @Serializable
    data class ResistantRelativeObjectResponse(
        val type: ObjectTypeData?,
        val id: String
    )

    @Serializable
    data class ExploreResponse(
        val description: String?,
        val content: List<ExploreContentResponse>?
    )

    @Serializable
    data class ExploreContentResponse(
        val type: ContentTypeData?,
        val id: String
    )

    /**
     * Each of the four targets is separately nullable, so a response can fill humans and plants
     * and leave animals and insects null.
     */
    @Serializable
    data class ImpactsResponse(
        val humans: ImpactEntryResponse?,
        val animals: ImpactEntryResponse?,
        val plants: ImpactEntryResponse?,
        val insects: ImpactEntryResponse?
    )

    @Serializable
    data class ImpactEntryResponse(
        val description: String?,
        val tagIds: List<ImpactTag>?,
    )
}
