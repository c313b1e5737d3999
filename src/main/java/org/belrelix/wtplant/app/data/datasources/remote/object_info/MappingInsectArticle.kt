package org.belrelix.wtplant.app.data.datasources.remote.object_info

import org.belrelix.wtplant.api.response.ObjectTypeData
import org.belrelix.wtplant.api.response.object_info.InsectArticleResponse
import org.belrelix.wtplant.api.response.object_info.InsectArticleResponse.ExploreContentResponse
import org.belrelix.wtplant.api.response.object_info.InsectArticleResponse.ExploreResponse
import org.belrelix.wtplant.api.response.object_info.InsectArticleResponse.HabitatData
import org.belrelix.wtplant.api.response.object_info.InsectArticleResponse.ImpactEntryResponse
import org.belrelix.wtplant.api.response.object_info.InsectArticleResponse.ImpactTag
import org.belrelix.wtplant.api.response.object_info.InsectArticleResponse.ImpactsResponse
import org.belrelix.wtplant.api.response.object_info.InsectArticleResponse.InsectCollectionData
import org.belrelix.wtplant.api.response.object_info.InsectArticleResponse.LifeStageResponse
import org.belrelix.wtplant.api.response.object_info.InsectArticleResponse.LifeStagesResponse
import org.belrelix.wtplant.api.response.object_info.InsectArticleResponse.ResistantPlantsResponse
import org.belrelix.wtplant.api.response.object_info.InsectArticleResponse.ResistantRelativeObjectResponse
import org.belrelix.wtplant.api.response.object_info.InsectArticleResponse.SeasonData
import org.belrelix.wtplant.api.response.object_info.InsectArticleResponse.SizeStageTagData
import org.belrelix.wtplant.app.data.datasources.remote.content.toDomain
import org.belrelix.wtplant.app.data.model.object_info.InsectArticle
import org.belrelix.wtplant.app.data.model.object_info.InsectArticle.InsectCollection
import org.belrelix.wtplant.app.data.model.object_info.ObjectType

/**
 * Absent nested objects become default domain instances and absent lists become empty lists, so
 * callers never null-check impacts, lifeStages, explore, resistantPlants, seasons or habitats.
 * Only collection stays nullable.
 */
fun InsectArticleResponse.toDomain() = InsectArticle(
    genus = genus,
    family = family,
    collection = collectionId?.toDomain(),
    impacts = impacts?.toDomain() ?: InsectArticle.Impacts(),
    lifeStages = lifeStages?.toDomain() ?: InsectArticle.LifeStages(),
    distributionImageId = distributionImageId,
    seasons = seasonsIds?.map(SeasonData::toDomain) ?: emptyList(),
    habitat = habitatIds?.map(HabitatData::toDomain) ?: emptyList(),
    description = description,
    control = control,
    prevention = prevention,
    explore = explore?.toDomain() ?: InsectArticle.ExploreContent(),
    resistantPlants = resistantPlants?.toDomain() ?: InsectArticle.ResistantPlants()
)

/**
 * Maps each collection constant one-to-one. It runs only when collectionId is non-null, so an
 * absent collection stays null in the domain model.
 */
private fun InsectCollectionData.toDomain() = when (this) {
    InsectCollectionData.BEETlES -> InsectCollection.BEETlES
    InsectCollectionData.FLIES -> InsectCollection.FLIES
    InsectCollectionData.BUTTERFLIES_AND_MOTHS -> InsectCollection.BUTTERFLIES_AND_MOTHS
    InsectCollectionData.GRASSHOPPERS_AND_CRICKETS -> InsectCollection.GRASSHOPPERS_AND_CRICKETS
    InsectCollectionData.THRIPS -> InsectCollection.THRIPS
    InsectCollectionData.SPIDERS_AND_MITES -> InsectCollection.SPIDERS_AND_MITES
    InsectCollectionData.TRUE_BUGS -> InsectCollection.TRUE_BUGS
}

/**
 * Each of the four impact slots goes through the nullable-receiver overload below. A slot
 * therefore always becomes an ImpactEntry, never null.
 */
private fun ImpactsResponse.toDomain(): InsectArticle.Impacts {
    return InsectArticle.Impacts(
        humans = humans.toDomain(),
        animals = animals.toDomain(),
        plants = plants.toDomain(),
        insects = insects.toDomain()
    )
}

/**
 * The receiver is nullable, so an absent entry maps to ImpactEntry(description = null, tags = []).
 * A present entry whose tagIds is null also gets an empty tag list.
 */
private fun ImpactEntryResponse?.toDomain(): InsectArticle.ImpactEntry {
    return InsectArticle.ImpactEntry(
        description = this?.description,
        tags = this?.tagIds?.map(ImpactTag::toDomain) ?: emptyList()
    )
}

/**
 * Maps each impact tag to the domain constant of the same name, with spellings such as
 * NON_DEFENCIVE kept as they are.
 */
private fun ImpactTag.toDomain(): InsectArticle.ImpactTag {
    return when (this) {
        ImpactTag.ALLERGY_INDUCING -> InsectArticle.ImpactTag.ALLERGY_INDUCING
        ImpactTag.TOXIC -> InsectArticle.ImpactTag.TOXIC
        ImpactTag.SAFE -> InsectArticle.ImpactTag.SAFE
        ImpactTag.DEFENSIVE -> InsectArticle.ImpactTag.DEFENSIVE
        ImpactTag.NON_DEFENCIVE -> InsectArticle.ImpactTag.NON_DEFENCIVE
        ImpactTag.HERBIVORE -> InsectArticle.ImpactTag.HERBIVORE
        ImpactTag.POLLINATOR -> InsectArticle.ImpactTag.POLLINATOR
        ImpactTag.PARASITOID -> InsectArticle.ImpactTag.PARASITOID
        ImpactTag.PREDATOR -> InsectArticle.ImpactTag.PREDATOR
    }
}

/**
 * A null stages list becomes an empty list. Otherwise the stages are mapped one by one and keep
 * their response order.
 */
private fun LifeStagesResponse.toDomain(): InsectArticle.LifeStages {
    return InsectArticle.LifeStages(
        stages = stages?.map(LifeStageResponse::toDomain) ?: emptyList()
    )
}

/**
 * tagId goes through the life-stage tag mapper below. image and sizeRange pass through unchanged.
 */
private fun LifeStageResponse.toDomain(): InsectArticle.LifeStage {
    return InsectArticle.LifeStage(
        tag = tagId.toDomain(),
        image = image,
        sizeRange = sizeRange
    )
}

/**
 * A one-to-one mapping by name; LAVRA keeps its spelling on both sides.
 */
private fun SizeStageTagData.toDomain(): InsectArticle.LifeStageTag {
    return when (this) {
        SizeStageTagData.EGGS -> InsectArticle.LifeStageTag.EGGS
        SizeStageTagData.LAVRA -> InsectArticle.LifeStageTag.LAVRA
        SizeStageTagData.PUPA -> InsectArticle.LifeStageTag.PUPA
        SizeStageTagData.ADULT -> InsectArticle.LifeStageTag.ADULT
        SizeStageTagData.NYMPH -> InsectArticle.LifeStageTag.NYMPH
    }
}

/**
 * Applied to each element of seasonsIds, so the order and any duplicates in the response list
 * carry over to the domain list.
 */
private fun SeasonData.toDomain(): InsectArticle.Season {
    return when (this) {
        SeasonData.WINTER -> InsectArticle.Season.WINTER
        SeasonData.SUMMER -> InsectArticle.Season.SUMMER
        SeasonData.SPRING -> InsectArticle.Season.SPRING
        SeasonData.FALL -> InsectArticle.Season.FALL
    }
}

/**
 * Applied to each element of habitatIds, so the order and any duplicates carry over, as with
 * seasons.
 */
private fun HabitatData.toDomain(): InsectArticle.Habitat {
    return when (this) {
        HabitatData.COOL_AND_DAMP_PLACES -> InsectArticle.Habitat.COOL_AND_DAMP_PLACES
        HabitatData.HOUSES -> InsectArticle.Habitat.HOUSES
        HabitatData.FORESTS -> InsectArticle.Habitat.FORESTS
        HabitatData.FIELDS -> InsectArticle.Habitat.FIELDS
        HabitatData.PARKS -> InsectArticle.Habitat.PARKS
        HabitatData.URBAN_AREAS -> InsectArticle.Habitat.URBAN_AREAS
        HabitatData.AGRICULTURAL_AREAS -> InsectArticle.Habitat.AGRICULTURAL_AREAS
        HabitatData.COASTAL_AREAS -> InsectArticle.Habitat.COASTAL_AREAS
    }
}

/**
 * description passes through as given. A null content list becomes empty, and the items keep their
 * order.
 */
private fun ExploreResponse.toDomain(): InsectArticle.ExploreContent {
    return InsectArticle.ExploreContent(
        description = description,
        content = content?.map(ExploreContentResponse::toDomain) ?: emptyList()
    )
}

/**
 * A null type stays null here. Unlike the resistant-plant item mapper, no default type is used.
 */
private fun ExploreContentResponse.toDomain(): InsectArticle.ExploreContentItem {
    return InsectArticle.ExploreContentItem(
        type = type?.toDomain(),
        id = id
    )
}

/**
 * The response field `text` keeps its name in the domain model.
 */
private fun ResistantPlantsResponse.toDomain(): InsectArticle.ResistantPlants {
    // A null relativeObjects list becomes empty. Each remaining item goes through the mapper below
    // in order.
    return InsectArticle.ResistantPlants(
        text = text,
        relativeObjects = relativeObjects?.map(ResistantRelativeObjectResponse::toDomain) ?: emptyList()
    )
}

/**
 * A missing type defaults to ObjectType.PLANT, so every resistant relative object has a non-null
 * type. For example, type = null gives PLANT.
 */
private fun ResistantRelativeObjectResponse.toDomain(): InsectArticle.ResistantRelativeObject {
    return InsectArticle.ResistantRelativeObject(
        type = type?.toDomain() ?: ObjectType.PLANT,
        id = id
    )
}

/**
 * UNKNOWN is folded into PLANT, so a domain PLANT cannot tell which of the two the response held.
 * This mapper is public, unlike the other overloads in this file.
 */
fun ObjectTypeData.toDomain(): ObjectType = when (this) {
    ObjectTypeData.PLANT, ObjectTypeData.UNKNOWN -> ObjectType.PLANT
    ObjectTypeData.MUSHROOM -> ObjectType.MUSHROOM
    ObjectTypeData.STONE -> ObjectType.STONE
    ObjectTypeData.INSECT -> ObjectType.INSECT
}
